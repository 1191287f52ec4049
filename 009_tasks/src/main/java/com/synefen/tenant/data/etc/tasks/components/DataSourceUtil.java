/*
 * Keeps one Hikari connection pool per driver, URL and user for the whole JVM, creating it on
 * first request. The check-then-create step runs again inside a class-wide lock, so two threads
 * asking for the same key at once still get one pool.
 */
package com.synefen.tenant.data.etc.tasks.components;

import com.synefen.event.core.exceptions.BadEventException;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataSourceUtil {
    private static Logger logger = LoggerFactory.getLogger(DataSourceUtil.class);
    private static volatile Map<String, DataSource> dataSourceMapContainer = new ConcurrentHashMap<>();

    public static DataSource getDataSource(String driveClassName, String url, String username, String password) {
        // The password is not part of the key, so a later call with the same driver, URL and user
        // gets the existing pool whatever password it passes.
        String dbKey = String.format("%s-%s-%s", driveClassName, url, username);
        if (dataSourceMapContainer.containsKey(dbKey)) {
            return dataSourceMapContainer.get(dbKey);
        }
        synchronized (DataSourceUtil.class) {
            if (dataSourceMapContainer.containsKey(dbKey)) {
                return dataSourceMapContainer.get(dbKey);
            }
            try {
                HikariDataSource dataSource = new HikariDataSource();
                dataSource.setDriverClassName(driveClassName);
                // Turns on batch rewriting unless the URL already mentions it. The flag is
                // appended after '&', so the URL is expected to already have a query string.
                if (url.contains("rewriteBatchedStatements")) {
                    dataSource.setJdbcUrl(url);
                } else {
                    dataSource.setJdbcUrl(String.format("%s&rewriteBatchedStatements=true", url));
                }
                url = String.format("%s&sessionVariables=sql_mode='STRICT_ALL_TABLES'&testWhileIdle=true",url);
                dataSource.setUsername(username);
                dataSource.setPassword(password);

                // Pool settings: pooled connections start with auto-commit off, wait up to 260 s
                // for a connection, retire idle ones after 20 s and any after 30 min, and keep
                // between 10 and 2000 connections.
                dataSource.setAutoCommit(false);
                dataSource.setConnectionTimeout(260000L);
                dataSource.setIdleTimeout((long) 1000 * 20);
                dataSource.addDataSourceProperty("autoReconnect", true);

                dataSource.setMaxLifetime(1800000);
                dataSource.setMaximumPoolSize(2000);
                dataSource.setMinimumIdle(10);
                dataSource.setPoolName("event-hikari");

                dataSourceMapContainer.put(dbKey, dataSource);
                logger.warn("V3-创建DataSource:dbKey={},ds.hash={}", dbKey, dataSource.hashCode());
                return dataSource;
            } catch (Exception ex) {
                logger.error("初始化DruidDataSource({})数据源发生异常:{}", url, ex);
                throw new BadEventException(ex);
            }
        }
    }
}

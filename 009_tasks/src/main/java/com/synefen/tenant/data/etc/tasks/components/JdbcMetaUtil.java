/*
 * Builds and caches, per JDBC URL and table name, a TableMapSnapshot whose SQL is a MySQL INSERT …
 * ON DUPLICATE KEY UPDATE statement with a named placeholder for every column of the table.
 * getTableUpsetStatement writes the connection settings into JVM system properties, and
 * getConnection reads them back to load the driver and connect, so getConnection relies on those
 * properties having been set first. Column names come from the result set metadata of a query that
 * returns no rows. Built snapshots stay in a static map for as long as the class is loaded.
 */
package com.synefen.tenant.data.etc.tasks.components;

import com.mysql.cj.jdbc.Driver;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class JdbcMetaUtil implements Serializable {

    /**
     * Keyed by "url|tableName". Entries are never removed, so a table whose columns change after
     * the first call keeps its old column list.
     */
    private static Map<String, TableMapSnapshot> tableUpsetStatementMap = new ConcurrentHashMap<>();

    /**
     * The method is synchronized on the class, so the check-then-build sequence runs in one thread
     * at a time. The driver name and credentials are not part of the key, so a later call with the
     * same URL and table gets the cached snapshot whatever user it passes.
     */
    public static synchronized TableMapSnapshot getTableUpsetStatement(String driverClassName, String url, String userName, String password, String tableName) {
        final String cacheKey = url + "|" + tableName;
        if (tableUpsetStatementMap.containsKey(cacheKey)) {
            return tableUpsetStatementMap.get(cacheKey);
        }

        // These are the live JVM-wide properties, so each call overwrites values left by earlier
        // calls.
        final Properties properties = System.getProperties();
        properties.setProperty("datasource.driver-class-name", driverClassName);
        properties.setProperty("datasource.url", url);
        properties.setProperty("datasource.username", userName);
        properties.setProperty("datasource.password", password);
        try {
            try (final Connection connection = getConnection()) {
                TableMapSnapshot snapshot = new TableMapSnapshot();

                // The always-false 1<>1 condition returns no rows but still yields metadata
                // listing the table's columns.
                final String pingSql = String.format("select * from %s where 1<>1 limit 1", tableName);

                StringBuilder upsetClare = new StringBuilder();
                try (Statement pingStatement = connection.createStatement()) {
                    final ResultSet resultSet = pingStatement.executeQuery(pingSql);

                    StringBuilder insertColumNames = new StringBuilder();
                    StringBuilder insertValueColumNames = new StringBuilder();
                    StringBuilder upsetColumn = new StringBuilder();

                    // JDBC column indexes start at 1, hence i + 1.
                    for (int i = 0; i < resultSet.getMetaData().getColumnCount(); i++) {
                        String columName = resultSet.getMetaData().getColumnName(i + 1);

                        snapshot.addColumn(columName, null);

                        if (insertColumNames.length() > 0) {
                            insertColumNames.append(",");
                            insertValueColumNames.append(",");
                        }

                        insertColumNames.append(columName);
                        insertValueColumNames.append(String.format(":%s", columName));

                        // The id column, matched case-insensitively, is inserted but left out of
                        // the update list. With columns id, name and age the SQL becomes "INSERT
                        // INTO t (id,name,age) values(:id,:name,:age) ON DUPLICATE KEY  UPDATE
                        // name=:name,age=:age".
                        if (!columName.equalsIgnoreCase("id")) {
                            if (upsetColumn.length() > 0) {
                                upsetColumn.append(",");
                            }
                            upsetColumn.append(String.format("%s=:%s", columName, columName));
                        }
                    }

                    upsetClare.append(String.format("INSERT INTO %s (%s) values(%s) ON DUPLICATE KEY  UPDATE %s", tableName, insertColumNames, insertValueColumNames, upsetColumn));

                    snapshot.setSqlMapping(upsetClare.toString());
                    snapshot.setTableName(tableName);
                    snapshot.setAutoMap(true);
                }

                tableUpsetStatementMap.put(cacheKey, snapshot);

                return snapshot;
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped. Nothing is cached on failure, so the next call tries
            // again.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call creates a new driver instance and registers it with DriverManager. The cast
     * requires the named class to be the MySQL Connector/J Driver or a subclass of it.
     */
    public static Connection getConnection() throws SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        String driverClassName = System.getProperties().getProperty("datasource.driver-class-name");
        String url = System.getProperties().getProperty("datasource.url");
        String userName = System.getProperties().getProperty("datasource.username");
        String password = System.getProperties().getProperty("datasource.password");

        Driver driver;
        Class driverClass = JdbcMetaUtil.class.getClassLoader().loadClass(driverClassName);
        driver = (Driver) driverClass.newInstance();
        DriverManager.registerDriver(driver);
        return DriverManager.getConnection(url, userName, password);
    }
}

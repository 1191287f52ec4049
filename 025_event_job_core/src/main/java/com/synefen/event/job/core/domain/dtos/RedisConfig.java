/*
 * Serializable Redis connection settings (host, port, password, database) read from system
 * properties.
 */
package com.synefen.event.job.core.domain.dtos;

import lombok.Data;

import java.io.Serializable;

/**
 * Redis连接配置
 */
@Data
public class RedisConfig implements Serializable {
    private String host;
    private int port;
    private String password;
    private int database;

    /**
     * 在主线程(提交任务时)从系统属性中获取配置: redis.host, redis.port, redis.password, redis.database
     *
     * @return Redis连接配置
     */
    public static RedisConfig getDefaultFromMainThread() {
        RedisConfig config = new RedisConfig();
        config.setHost(System.getProperty("redis.host", "127.0.0.1"));
        // Throws NumberFormatException when the property is set but is not an integer.
        config.setPort(Integer.parseInt(System.getProperty("redis.port", "6379")));
        String password = System.getProperty("redis.password");
        // An empty password is stored as null, so the connection pool is created without a
        // password.
        config.setPassword(password == null || password.isEmpty() ? null : password);
        config.setDatabase(Integer.parseInt(System.getProperty("redis.database", "0")));
        return config;
    }
}

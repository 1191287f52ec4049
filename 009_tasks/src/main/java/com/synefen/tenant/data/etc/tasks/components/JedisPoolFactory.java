/*
 * Prefixes Redis keys for the collection tasks, e.g. user:1 becomes data-etc:user:1.
 */
package com.synefen.tenant.data.etc.tasks.components;

/**
 * Redis的key规则
 */
public class JedisPoolFactory {

    /**
     * 归集任务的key前缀
     */
    public static final String KEY_PREFIX = "data-etc:";

    public static String getRedisFormatKey(String key) {
        return KEY_PREFIX.concat(key);
    }
}

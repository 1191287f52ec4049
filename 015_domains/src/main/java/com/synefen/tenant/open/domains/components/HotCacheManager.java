/*
 * Static in-process cache keyed by category and key, where each category sets how long its entries
 * live. An expired entry is removed when it is next read.
 */
package com.synefen.tenant.open.domains.components;

import com.synefen.tenant.open.infrastructures.models.CacheData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的热点缓存(短时有效)
 */
public class HotCacheManager {
    /**
     * A single ConcurrentHashMap is shared by all callers; keys of different categories cannot
     * collide because the category name and a colon prefix every key.
     */
    private static final Map<String, CacheData<Object>> _caches = new ConcurrentHashMap<>();

    /**
     * 获取缓存; 不存在或已过期时返回null
     */
    public static Object get(CacheDataType type, String key) {
        String cacheKey = getCacheKey(type, key);
        CacheData<Object> cacheData = _caches.get(cacheKey);
        if (cacheData == null) {
            return null;
        }
        if (cacheData.IsExpired()) {
            // The two-argument remove deletes only if the entry is still this expired one, so a
            // fresh value put concurrently is not lost.
            _caches.remove(cacheKey, cacheData);
            return null;
        }
        return cacheData.getData();
    }

    /**
     * 写入缓存; 值为null时清除该缓存
     */
    public static void put(CacheDataType type, String key, Object data) {
        String cacheKey = getCacheKey(type, key);
        if (data == null) {
            _caches.remove(cacheKey);
            return;
        }
        // The lifetime comes from the category: SecurityStation entries last 300 seconds and
        // EnableFaceValidation entries 60.
        _caches.put(cacheKey, CacheData.create(data, type.getSeconds()));
    }

    private static String getCacheKey(CacheDataType type, String key) {
        return String.format("%s:%s", type.name(), key);
    }

    public enum CacheDataType {
        /**
         * 驻勤点签到的验证信息
         */
        SecurityStation(5 * 60),
        /**
         * 是否启用人脸识别
         */
        EnableFaceValidation(60);

        private final int seconds;

        CacheDataType(int seconds) {
            this.seconds = seconds;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}

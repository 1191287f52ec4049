/*
 * Exposes the Redis cache over Dubbo for listing keys, reading, deleting and writing. Single-key
 * reads and deletes go through CacheProvider. Listing, batch delete and writes use
 * StringRedisTemplate directly, and writes serialize through JsonProvider.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.domains.components.CacheProvider;
import com.synefen.tenant.open.jdks.CacheWriterProvider;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Redis缓存的读写; 值以JSON保存(与 CacheProvider 相同), 读出时解析为JSON对象/数组或简单值
 */
@DubboService
public class CacheWriterProviderImpl implements CacheWriterProvider {
    private final StringRedisTemplate redisTemplate;
    private final CacheProvider cacheProvider;
    private final JsonProvider jsonProvider;

    public CacheWriterProviderImpl(StringRedisTemplate redisTemplate, CacheProvider cacheProvider, JsonProvider jsonProvider) {
        this.redisTemplate = redisTemplate;
        this.cacheProvider = cacheProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public Collection<String> getAllKeys() {
        // keys("*") matches the whole keyspace. A null result becomes an empty list, and otherwise
        // the keys are copied into a new list.
        var keys = redisTemplate.keys("*");
        return keys == null ? new ArrayList<>() : new ArrayList<>(keys);
    }

    @Override
    public Object get(String key) {
        // Reading as Object leaves the result type to whatever the stored JSON parses into.
        return cacheProvider.get(key, Object.class);
    }

    @Override
    public void delete(String key) {
        cacheProvider.delete(key);
    }

    @Override
    public void delete(Collection<String> keys) {
        // The batch delete bypasses CacheProvider, whereas the single-key delete goes through it.
        redisTemplate.delete(keys);
    }

    @Override
    public void put(String key, Object value) {
        // A null or empty key is rejected before anything is serialized; the value itself is not
        // checked.
        if (StringUtil.isEmpty(key)) {
            throw new ArgumentTenantException("缓存key不能为空");
        }
        redisTemplate.opsForValue().set(key, jsonProvider.getJson(value));
    }
}

/*
 * Implements a read-through cache over Redis string values. A lookup reads the key and turns the
 * stored JSON back into the requested class. On a miss it calls the supplier, writes the result as
 * JSON and returns it. Every supplier-based overload ends in the private Duration-based get, which
 * chooses between a plain set and a set with expiry.
 */
package com.synefen.tenant.bcx.dubbo.configs;

import com.synefen.tenant.bcx.domains.components.CacheProvider;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;

import java.time.Duration;
import java.util.function.Supplier;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 基于Redis的缓存: 值以JSON保存; expireTime的单位为秒(不大于0时不过期)
 */
@Component
public class RedisCacheProviderImpl implements CacheProvider {
    private final StringRedisTemplate redisTemplate;
    private final JsonProvider jsonProvider;

    public RedisCacheProviderImpl(StringRedisTemplate redisTemplate, JsonProvider jsonProvider) {
        this.redisTemplate = redisTemplate;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public <T> T get(String cacheKey, Supplier<T> supplier, Class<T> expectedClass) {
        // No expiry here: the null Duration makes the shared get store the key without a time
        // limit.
        return get(cacheKey, supplier, expectedClass, null);
    }

    @Override
    public void delete(String cacheKey) {
        redisTemplate.delete(cacheKey);
    }

    @Override
    public <T> T get(String cacheKey, Class<T> expectedClass) {
        String json = redisTemplate.opsForValue().get(cacheKey);
        return json == null ? null : jsonProvider.toObject(expectedClass, json);
    }

    @Override
    public <T> T get(String cacheKey, Supplier<T> supplier, Class<T> expectedClass, int expireTime) {
        // Example: 300 becomes a 5-minute expiry, while 0 or -1 become null and the key never
        // expires.
        return get(cacheKey, supplier, expectedClass, expireTime > 0 ? Duration.ofSeconds(expireTime) : null);
    }

    private <T> T get(String cacheKey, Supplier<T> supplier, Class<T> expectedClass, Duration expiry) {
        T value = get(cacheKey, expectedClass);
        if (value != null) {
            return value;
        }

        value = supplier.get();
        // A null result is not written, so a key whose supplier keeps returning null is recomputed
        // on every call.
        if (value != null) {
            String json = jsonProvider.getJson(value);
            if (expiry == null) {
                redisTemplate.opsForValue().set(cacheKey, json);
            } else {
                redisTemplate.opsForValue().set(cacheKey, json, expiry);
            }
        }
        return value;
    }
}

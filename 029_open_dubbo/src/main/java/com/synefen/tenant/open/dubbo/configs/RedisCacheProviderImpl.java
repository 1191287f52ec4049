/*
 * A cache-aside store in Redis: get with a supplier reads the key, and on a miss computes the
 * value, writes it as JSON and returns it.
 */
package com.synefen.tenant.open.dubbo.configs;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.domains.components.CacheProvider;

import java.util.function.Supplier;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 基于Redis的缓存: 值以JSON保存, 不过期(由写入方删除)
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
    public <T> T get(String key, Supplier<T> supplier, Class<T> tClass) {
        T value = get(key, tClass);
        // A null result from the supplier is not stored, so a key whose value is null calls the
        // supplier again on every lookup.
        if (value == null) {
            value = supplier.get();
            if (value != null) {
                redisTemplate.opsForValue().set(key, jsonProvider.getJson(value));
            }
        }
        return value;
    }

    @Override
    public void delete(String key) {
        redisTemplate.delete(key);
    }

    @Override
    public <T> T get(String key, Class<T> tClass) {
        String json = redisTemplate.opsForValue().get(key);
        // A missing key returns null without calling the JSON parser.
        return json == null ? null : jsonProvider.toObject(tClass, json);
    }
}

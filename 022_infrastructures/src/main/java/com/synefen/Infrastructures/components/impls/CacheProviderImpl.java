/*
 * Redis-backed read-through cache. get looks up the prefixed key, and on a miss it calls the
 * loader and stores the result under that key.
 */
package com.synefen.Infrastructures.components.impls;

import com.synefen.Infrastructures.components.CacheProvider;

import java.util.function.Supplier;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Redis上的缓存: 值以Java序列化保存(缓存项是带类型的对象, 如 DataCacheItem), 不设过期; 加载结果为null时不缓存
 */
@Component
public class CacheProviderImpl implements CacheProvider {
    private static final String KEY_PREFIX = "tenant:cache:";
    /**
     * A private template, not a container bean, so its serializers affect only this cache.
     */
    private final RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();

    public CacheProviderImpl(RedisConnectionFactory connectionFactory) {
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(StringRedisSerializer.UTF_8);
        // Deserialization uses this class's loader so that cached application types can be
        // resolved.
        redisTemplate.setValueSerializer(new JdkSerializationRedisSerializer(getClass().getClassLoader()));
        // The template must be initialized here because no container calls afterPropertiesSet on
        // it; without this call it refuses to run operations.
        redisTemplate.afterPropertiesSet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Supplier<T> loader) {
        // Keys get the tenant:cache: prefix, so key user:1 is stored as tenant:cache:user:1.
        Object cached = redisTemplate.opsForValue().get(KEY_PREFIX + key);
        if (cached != null) {
            // The cast is unchecked. A value of another type under the same key only fails later,
            // with a ClassCastException at the caller.
            return (T) cached;
        }
        T value = loader.get();
        // A loader that returns null is therefore called again on every get for that key.
        if (value != null) {
            redisTemplate.opsForValue().set(KEY_PREFIX + key, value);
        }
        return value;
    }
}

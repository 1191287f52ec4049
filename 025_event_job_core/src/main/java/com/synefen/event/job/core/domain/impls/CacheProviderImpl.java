/*
 * Read-through cache of DocumentType rows kept in Redis hashes. On a miss it loads the row through
 * the given extractor, stores it with a time-to-live and returns it. expireCache removes an entry
 * so the next read reloads it. One JedisPool is created per instance and must be released with
 * close.
 */
package com.synefen.event.job.core.domain.impls;

import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.DockMapDbExtractor;
import com.synefen.event.job.core.domain.documents.enums.DocumentType;
import com.synefen.event.job.core.domain.dtos.RedisConfig;

import java.util.Map;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * 基于Redis哈希的文档缓存
 */
public class CacheProviderImpl implements CacheProvider {

    private final JedisPool jedisPool;

    public CacheProviderImpl(RedisConfig redisConfig) {
        // Uses Jedis's default timeout. A null password means no authentication is sent.
        this.jedisPool = new JedisPool(new JedisPoolConfig(), redisConfig.getHost(), redisConfig.getPort(),
                Protocol.DEFAULT_TIMEOUT, redisConfig.getPassword(), redisConfig.getDatabase());
    }

    @Override
    public Map<String, String> getDocumentFromCache(DocumentType documentType, String id, DockMapDbExtractor dbExtractor, int ttlSeconds) {
        // Example: type User_Business_Credentials with id 42 gives the key
        // "doc:User_Business_Credentials:42".
        String key = getKey(documentType, id);
        // try-with-resources returns the connection to the pool on every path, including
        // exceptions.
        try (Jedis jedis = jedisPool.getResource()) {
            Map<String, String> document = jedis.hgetAll(key);
            // Redis returns an empty hash for a missing key, so an empty map counts as a miss.
            if (document != null && !document.isEmpty()) {
                return document;
            }

            document = dbExtractor.extract(documentType, id);
            // Empty or null results are not cached, so every later call for that id queries the
            // database again.
            if (document != null && !document.isEmpty()) {
                jedis.hset(key, document);
                // The write and the expiry are two separate commands, not one atomic step.
                jedis.expire(key, ttlSeconds);
            }
            return document;
        }
    }

    @Override
    public void expireCache(DocumentType documentType, String id) {
        try (Jedis jedis = jedisPool.getResource()) {
            // Deletes the key outright rather than shortening its time-to-live.
            jedis.del(getKey(documentType, id));
        }
    }

    @Override
    public void close() {
        jedisPool.close();
    }

    private static String getKey(DocumentType documentType, String id) {
        return String.format("doc:%s:%s", documentType.name(), id);
    }
}

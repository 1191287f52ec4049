/*
 * Runs a task under a Redis lock. execute retries SET NX with a lease until it owns the key or the
 * wait limit passes, then runs the task. In finally, it releases the key through a
 * compare-and-delete script.
 */
package com.synefen.Infrastructures.components.impls;

import com.synefen.Infrastructures.components.LockProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.stereotype.Component;

/**
 * Redis上的互斥锁(SET NX PX): 等待取得锁后执行, 执行完只释放自己持有的锁; 持有者异常退出时锁到期自动释放
 */
@Component
public class LockProviderImpl implements LockProvider {
    private static final String KEY_PREFIX = "tenant:lock:";
    /**
     * A lease of 30 seconds: Redis drops the key after that even if the task is still running,
     * since nothing here renews it.
     */
    private static final Duration LEASE = Duration.ofSeconds(30);
    private static final long WAIT_MILLIS = 10_000L;
    private static final RedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    private final StringRedisTemplate redisTemplate;

    public LockProviderImpl(StringRedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    @Override
    public void execute(String key, Runnable runnable) {
        String lockKey = KEY_PREFIX + key;
        // A fresh random token for each call marks ownership. Release compares against it, so a
        // lock that expired and was taken by another caller is not deleted.
        String owner = UUID.randomUUID().toString();
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        // setIfAbsent can return null, so only an explicit TRUE counts as acquired.
        while (!Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(lockKey, owner, LEASE))) {
            // Checked only after a failed attempt. With 50 ms sleeps, that is about 200 tries
            // before the 10-second wait ends.
            if (System.currentTimeMillis() > deadline) {
                throw new RetryableTenantException(String.format("等待锁(%s)超时", key));
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ex) {
                // The interrupt flag is restored before failing, so callers can still detect the
                // interruption.
                Thread.currentThread().interrupt();
                throw new RetryableTenantException(String.format("等待锁(%s)被中断", key), ex);
            }
        }
        try {
            runnable.run();
        } finally {
            // The Lua script compares and deletes atomically in Redis. A separate GET then DEL
            // could remove a lock that another owner acquired in between.
            redisTemplate.execute(RELEASE, Collections.singletonList(lockKey), owner);
        }
    }
}

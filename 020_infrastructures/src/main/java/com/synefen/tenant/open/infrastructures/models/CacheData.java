/*
 * Wraps a value together with an absolute expiry time in epoch milliseconds, fixed at creation.
 * IsExpired compares that time with the current clock.
 */
package com.synefen.tenant.open.infrastructures.models;

/**
 * 带过期时间的本地缓存数据
 *
 * @param <T> 缓存的数据类型
 */
public class CacheData<T> {
    private final T data;
    private final long expiredAt;

    private CacheData(T data, long expiredAt) {
        this.data = data;
        this.expiredAt = expiredAt;
    }

    /**
     * @param data    缓存的数据
     * @param seconds 有效秒数
     */
    public static <T> CacheData<T> create(T data, int seconds) {
        // Multiplying by 1000L widens the product to long so large values cannot overflow int. For
        // example, 60 gives now + 60000 ms, and 0 counts as expired on the next check.
        return new CacheData<>(data, System.currentTimeMillis() + seconds * 1000L);
    }

    public T getData() {
        return data;
    }

    public boolean IsExpired() {
        return System.currentTimeMillis() >= expiredAt;
    }
}

package com.synefen.tenant.open.infrastructure.redis.components;

/**
 * The lock attempt does not wait; it reports failure by returning false.
 */
public interface DistributedLockProvider {

    /**
     * 尝试获取锁，如果获取失败返回false
     *
     * @param resourceId 锁定资源Id
     * @return 是否成功锁定
     */
    boolean lock(String resourceId);

    /**
     * 释放锁
     *
     * @param resourceId 锁定资源Id
     */
    void release(String resourceId);
}

/*
 * Spring component implementing the lock-provider interface; its release does nothing, so calling
 * it after any lock attempt has no effect.
 */
package com.synefen.tenant.open.infrastructure.redis.components;

import org.springframework.stereotype.Component;

@Component
public class DistributedLockProviderImpl implements DistributedLockProvider {

    // 未实现锁定，始终返回获取失败
    @Override
    public boolean lock(String resourceId) {
        return false;
    }

    @Override
    public void release(String resourceId) {
    }
}

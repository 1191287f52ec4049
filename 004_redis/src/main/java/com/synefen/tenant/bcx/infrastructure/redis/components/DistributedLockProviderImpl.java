/*
 * Spring component implementing the lock contract while holding no lock state.
 */
package com.synefen.tenant.bcx.infrastructure.redis.components;

import org.springframework.stereotype.Component;

@Component
public class DistributedLockProviderImpl implements DistributedLockProvider{
    /**
     * Always returns false, so a caller never sees the lock as acquired.
     */
    @Override
    public boolean lock(String resourceId) {
        return false;
    }

    /**
     * Has no effect for any resourceId.
     */
    @Override
    public void release(String resourceId) {

    }
}

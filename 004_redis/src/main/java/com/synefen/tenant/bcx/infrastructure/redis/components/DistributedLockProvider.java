/*
 * Contract for taking and releasing a lock keyed by a resource identifier.
 */
package com.synefen.tenant.bcx.infrastructure.redis.components;

public interface DistributedLockProvider {
    boolean lock(String resourceId);

    void release(String resourceId);
}

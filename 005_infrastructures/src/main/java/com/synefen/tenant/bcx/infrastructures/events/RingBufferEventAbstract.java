/*
 * Abstract base whose only member is clear(), which each subclass must implement.
 */
package com.synefen.tenant.bcx.infrastructures.events;

public abstract class RingBufferEventAbstract {

    public abstract void clear();
}

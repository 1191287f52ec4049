/*
 * Empty marker interface; its implementors can be passed to EventDispatcher's DomainEvent
 * overload.
 */
package com.synefen.tenant.bcx.infrastructures.events;

public interface DomainEvent {

}

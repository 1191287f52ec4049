package com.synefen.tenant.bcx.infrastructures.events;

/**
 * Overload is chosen by static type, so an IntegrationDomainEvent typed as DomainEvent goes to the
 * first.
 */
public interface EventDispatcher {
    /**
     * 分发事件
     * @param event
     */
    void dispatch(DomainEvent event);

    /**
     * 分发事件
     * @param event
     */
    void dispatch(IntegrationDomainEvent event);
}

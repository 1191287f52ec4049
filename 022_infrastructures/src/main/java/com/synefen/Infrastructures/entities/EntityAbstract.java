/*
 * Base for entities that adds recordEvent, which looks up the EventDispatcher through
 * TenantContext on every call and hands the event straight to it, so a resolver must already be
 * registered.
 */
package com.synefen.Infrastructures.entities;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.events.DomainEventAbstract;

/**
 * 实体基类
 */
public abstract class EntityAbstract extends com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract {

    /**
     * 记录实体发生的领域事件, 并立即(同一线程、同一事务内)交给事件处理者:
     * 实体在记录之后即要用到处理的结果(如处理者经 TenantContext.setValue 交回的值), 也有在保存之后才记录的事件.
     */
    protected void recordEvent(DomainEventAbstract<?> event) {
        TenantContext.getInstance().resolve(EventDispatcher.class).dispatch(event);
    }
}

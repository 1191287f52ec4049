/*
 * Publishes a domain event by passing it to every DomainEventHandlerAbstract bean in the
 * container.
 */
package com.synefen.Infrastructures.components.impls;

import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * 同步分发: 在调用方的线程(及事务)内依次交给容器中的事件处理者, 处理者抛出的异常(如入职校验不通过)直接传回调用方
 */
@Component
public class EventDispatcherImpl implements EventDispatcher {
    /**
     * 分发时才取处理者: 处理者自身也可以依赖 EventDispatcher
     */
    private final ObjectProvider<DomainEventHandlerAbstract<?>> handlers;

    public EventDispatcherImpl(ObjectProvider<DomainEventHandlerAbstract<?>> handlers) {
        this.handlers = handlers;
    }

    @Override
    public void dispatch(DomainEventAbstract<?> event) {
        // orderedStream sorts handlers by their Order annotation or Ordered interface, which
        // decides who runs first. handle is called on every handler regardless of event type, and
        // the first exception skips the remaining handlers.
        this.handlers.orderedStream().forEach(handler -> handler.handle(event));
    }
}

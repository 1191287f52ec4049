/*
 * Bridges the domain event interface to Spring's ApplicationEventPublisher. Both overloads publish
 * the event object as is, so every @EventListener method whose parameter type matches receives it
 * directly.
 */
package com.synefen.tenant.open.dubbo.configs;

import com.synefen.tenant.bcx.infrastructures.events.DomainEvent;
import com.synefen.tenant.bcx.infrastructures.events.EventDispatcher;
import com.synefen.tenant.bcx.infrastructures.events.IntegrationDomainEvent;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * 同步分发事件: 监听器在调用者的线程(及事务)中执行, 其异常返回给调用者; 没有监听器的事件不做处理
 */
@Component
public class SpringEventDispatcher implements EventDispatcher {
    private final ApplicationEventPublisher publisher;

    public SpringEventDispatcher(ApplicationEventPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void dispatch(DomainEvent event) {
        publisher.publishEvent(event);
    }

    @Override
    public void dispatch(IntegrationDomainEvent event) {
        // Integration events take the same in-process path; this method itself sends nothing
        // outside the application.
        publisher.publishEvent(event);
    }
}

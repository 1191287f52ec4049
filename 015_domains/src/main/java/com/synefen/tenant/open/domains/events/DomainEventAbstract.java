/*
 * Base for this module's domain events, making each one a Spring ApplicationEvent that also
 * implements the shared DomainEvent contract.
 */
package com.synefen.tenant.open.domains.events;

import com.synefen.tenant.bcx.infrastructures.events.DomainEvent;

import org.springframework.context.ApplicationEvent;

public abstract class DomainEventAbstract extends ApplicationEvent implements DomainEvent {
    public DomainEventAbstract(Object source) {
        super(source);
    }
}

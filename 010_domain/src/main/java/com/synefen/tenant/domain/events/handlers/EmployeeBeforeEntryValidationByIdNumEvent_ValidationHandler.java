/*
 * Spring component registered as the handler for EmployeeBeforeEntryValidationByIdentityEvent,
 * which carries an area code and identity and occupation pairs. Spring supplies the tenant
 * database reader and the event dispatcher through the constructor, and the handler keeps both in
 * final fields.
 */
package com.synefen.tenant.domain.events.handlers;

import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.events.EmployeeBeforeEntryValidationByIdentityEvent;
import com.synefen.tenant.domain.readers.TenantDbReader;

import org.springframework.stereotype.Component;

/**
 * 入职之前的验证
 */
@Component
public class EmployeeBeforeEntryValidationByIdNumEvent_ValidationHandler extends DomainEventHandlerAbstract<EmployeeBeforeEntryValidationByIdentityEvent> {
    private final TenantDbReader dbReader;
    private final EventDispatcher eventDispatcher;

    public EmployeeBeforeEntryValidationByIdNumEvent_ValidationHandler(final TenantDbReader dbReader, EventDispatcher eventDispatcher) {
        this.dbReader = dbReader;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    protected void execute(EmployeeBeforeEntryValidationByIdentityEvent event) {
    }
}

/*
 * Spring component that reacts to an organization update by recording it as a tenant event through
 * TenantEventService.
 */
package com.synefen.tenant.domain.events.handlers;

import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.events.OrganizationUpdatedEvent;
import com.synefen.tenant.domain.services.TenantEventService;
import com.synefen.tenant.domain.services.commands.CreateTenantEventCommand;

import org.springframework.stereotype.Component;

@Component
public class OrganizationUpdatedEvent_Handler extends DomainEventHandlerAbstract<OrganizationUpdatedEvent> {
    private final TenantEventService eventService;
    private final JsonProvider jsonProvider;

    public OrganizationUpdatedEvent_Handler(final TenantEventService eventService,
                                            final JsonProvider jsonProvider) {
        this.eventService = eventService;
        this.jsonProvider = jsonProvider;
    }

    @Override
    protected void execute(OrganizationUpdatedEvent event) {
        // The updated organization is the event's payload; its id and name go into an
        // OrganizationEdited command, which TenantEventService.create turns into a stored tenant
        // event record.
        OrganizationEntity organization = event.getData();
        this.eventService.create(
                CreateTenantEventCommand.create(EventAction.OrganizationEdited,
                        organization.getId(), organization.getName())
        );
    }
}

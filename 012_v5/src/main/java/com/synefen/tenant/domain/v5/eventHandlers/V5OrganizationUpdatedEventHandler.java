/*
 * Updates the domain record when an organization changes, copying the organization's id and name
 * into a SyncDomainCommand for TDomainService.update.
 */
package com.synefen.tenant.domain.v5.eventHandlers;

import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.events.OrganizationUpdatedEvent;
import com.synefen.tenant.domain.v5.services.TDomainService;
import com.synefen.tenant.domain.v5.services.commands.SyncDomainCommand;

import org.springframework.stereotype.Component;

@Component
public class V5OrganizationUpdatedEventHandler extends DomainEventHandlerAbstract<OrganizationUpdatedEvent> {
    private final TDomainService domainService;

    public V5OrganizationUpdatedEventHandler(TDomainService domainService) {
        this.domainService = domainService;
    }

    @Override
    protected void execute(OrganizationUpdatedEvent event) {
        String id = ((OrganizationEntity) event.getData()).getId();
        String name = ((OrganizationEntity) event.getData()).getName();
        // The third command argument is passed as null; this handler supplies only the id and
        // name.
        domainService.update(SyncDomainCommand.create(id, name, null));
    }
}

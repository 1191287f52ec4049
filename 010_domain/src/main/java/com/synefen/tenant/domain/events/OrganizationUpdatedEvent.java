/*
 * Domain event whose payload is the updated OrganizationEntity; OrganizationUpdatedEvent_Handler
 * reads that payload with getData and records it as an edit.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.OrganizationEntity;

public class OrganizationUpdatedEvent extends DomainEventAbstract<OrganizationEntity> {

    public OrganizationUpdatedEvent(OrganizationEntity data) {
        super(data);
    }

    public static OrganizationUpdatedEvent create(OrganizationEntity data) {
        return new OrganizationUpdatedEvent(data);
    }


}

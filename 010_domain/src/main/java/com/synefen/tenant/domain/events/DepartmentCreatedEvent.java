/*
 * Domain event whose payload is the newly created DepartmentEntity; the static create factory just
 * forwards to the public constructor, which passes the entity to the base class.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.DepartmentEntity;

public class DepartmentCreatedEvent extends DomainEventAbstract<DepartmentEntity> {

    public DepartmentCreatedEvent(DepartmentEntity data) {
        super(data);
    }

    public static DepartmentCreatedEvent create(DepartmentEntity department) {
        return new DepartmentCreatedEvent(department);
    }

}

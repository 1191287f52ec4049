/*
 * Domain event whose payload is the updated DepartmentEntity; create and the public constructor
 * are equivalent and both hand the entity to the base class.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.DepartmentEntity;

public class DepartmentUpdatedEvent extends DomainEventAbstract<DepartmentEntity> {

    public DepartmentUpdatedEvent(DepartmentEntity data) {
        super(data);
    }

    public static DepartmentUpdatedEvent create(DepartmentEntity data) {
        return new DepartmentUpdatedEvent(data);
    }

}

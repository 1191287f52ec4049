/*
 * Domain event whose payload is only the deleted department's id string, given to the base class
 * by the constructor or the create factory.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;

public class DepartmentDeleteEvent extends DomainEventAbstract<String> {
    public DepartmentDeleteEvent(final String data) {
        super(data);
    }

    public static DepartmentDeleteEvent create(final String id) {
        return new DepartmentDeleteEvent(id);
    }
}

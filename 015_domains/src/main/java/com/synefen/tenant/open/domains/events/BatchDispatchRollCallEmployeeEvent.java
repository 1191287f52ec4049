/*
 * Domain event carrying the roll-call employees to notify in one batch. The same collection serves
 * as both the event source and its payload.
 */
package com.synefen.tenant.open.domains.events;

import com.synefen.tenant.open.domains.entities.RollCallEmployeeEntity;

import java.util.Collection;

/**
 * 批量推送点名通知(个推)给被点名人员
 */
public class BatchDispatchRollCallEmployeeEvent extends DomainEventAbstract {
    private final Collection<RollCallEmployeeEntity> rollCallEmployees;

    public BatchDispatchRollCallEmployeeEvent(Collection<RollCallEmployeeEntity> rollCallEmployees) {
        super(rollCallEmployees);

        // The same collection reference is kept, so any later change the publisher makes to it
        // shows through getRollCallEmployees.
        this.rollCallEmployees = rollCallEmployees;
    }

    public static BatchDispatchRollCallEmployeeEvent create(Collection<RollCallEmployeeEntity> rollCallEmployees) {
        return new BatchDispatchRollCallEmployeeEvent(rollCallEmployees);
    }

    public Collection<RollCallEmployeeEntity> getRollCallEmployees() {
        return rollCallEmployees;
    }
}

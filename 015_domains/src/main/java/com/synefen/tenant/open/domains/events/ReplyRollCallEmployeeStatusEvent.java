/*
 * An event that carries a collection of roll-call employee entities whose reply status is
 * reported. The collection is both the event source and the payload, and the factory adds nothing
 * beyond the constructor.
 */
package com.synefen.tenant.open.domains.events;

import com.synefen.tenant.open.domains.entities.RollCallEmployeeEntity;

import java.util.Collection;

public class ReplyRollCallEmployeeStatusEvent extends DomainEventAbstract {
    private final Collection<RollCallEmployeeEntity> rollCallEmployees;

    public ReplyRollCallEmployeeStatusEvent(Collection<RollCallEmployeeEntity> rollCallEmployees) {
        // The same collection reference is used as the source and stored as the field without a
        // copy; a null collection throws IllegalArgumentException from ApplicationEvent.
        super(rollCallEmployees);

        this.rollCallEmployees = rollCallEmployees;
    }

    public static ReplyRollCallEmployeeStatusEvent create(Collection<RollCallEmployeeEntity> rollCallEmployees) {
        var event = new ReplyRollCallEmployeeStatusEvent(rollCallEmployees);
        return event;
    }

    public Collection<RollCallEmployeeEntity> getRollCallEmployees() {
        return rollCallEmployees;
    }
}

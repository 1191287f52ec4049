/*
 * Domain event raised with an employee as data after that employee's record changes. It records
 * the kind of change as an event type, when it occurred and an optional note. Its fields match
 * EmployeeHiredDateChangeEvent, but it is a separate type, so handlers subscribe to the two
 * independently.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.enums.EmployeeEventType;

import java.sql.Timestamp;

/**
 * 员工信息已变更(入职、离职、调动、管理员变更等)
 */
public class EmployeeUpdatedEvent extends DomainEventAbstract<EmployeeEntity> {
    private final EmployeeEventType eventType;
    /**
     * 发生时间
     */
    private final Timestamp occurredTime;
    private final String note;

    public EmployeeUpdatedEvent(EmployeeEntity data, EmployeeEventType eventType, Timestamp occurredTime, String note) {
        super(data);
        this.eventType = eventType;
        // The occurrence time comes from the caller and is never defaulted, so a null here reaches
        // handlers as null.
        this.occurredTime = occurredTime;
        this.note = note;
    }

    public static EmployeeUpdatedEvent create(EmployeeEntity employee, EmployeeEventType eventType, Timestamp occurredTime, String note) {
        return new EmployeeUpdatedEvent(employee, eventType, occurredTime, note);
    }

    public EmployeeEventType getEventType() {
        return eventType;
    }

    public Timestamp getOccurredTime() {
        return occurredTime;
    }

    public String getNote() {
        return note;
    }
}

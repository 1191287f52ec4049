/*
 * Domain event raised with an employee as data when that employee's hire date changes. It carries
 * an event type, the time the change occurred and a free-text note, all fixed at construction.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.enums.EmployeeEventType;

import java.sql.Timestamp;

/**
 * 员工的入职时间已变更
 */
public class EmployeeHiredDateChangeEvent extends DomainEventAbstract<EmployeeEntity> {
    private final EmployeeEventType eventType;
    /**
     * 发生时间
     */
    private final Timestamp occurredTime;
    private final String note;

    public EmployeeHiredDateChangeEvent(EmployeeEntity data, EmployeeEventType eventType, Timestamp occurredTime, String note) {
        super(data);
        this.eventType = eventType;
        // Stored exactly as passed; unlike ApprovedInformationValueType, no current time is filled
        // in, so the caller must supply the moment and a null stays null.
        this.occurredTime = occurredTime;
        this.note = note;
    }

    public static EmployeeHiredDateChangeEvent create(EmployeeEntity employee, EmployeeEventType eventType, Timestamp occurredTime, String note) {
        return new EmployeeHiredDateChangeEvent(employee, eventType, occurredTime, note);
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

/*
 * JPA aggregate for one employee event, stored in tenant_employee_events. It links to the
 * employee, an event type, an optional occurrence time and a note. The class has only a protected
 * constructor and protected setters, with no factory. Instances therefore come from JPA loading or
 * from code in this package or a subclass.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.tenant.domain.enums.EmployeeEventType;

import java.sql.Timestamp;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 员工事件(入职、离职、调动等)记录
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_employee_events")
@Entity
public class EmployeeEventEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "employee_id", referencedColumnName = "id", nullable = false)
    private EmployeeEntity employee;

    /**
     * Stored by ordinal, so the order of EmployeeEventType constants must not change once rows
     * exist.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "event_type", nullable = false)
    private EmployeeEventType eventType;

    /**
     * Nullable, unlike createdTime. Neither value is set by the constructor, so the creating code
     * must fill createdTime before saving.
     */
    @Column(name = "occurred_time")
    private Timestamp occurredTime;

    @Column(name = "note", length = 2000)
    private String note;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected EmployeeEventEntity() {
    }
}

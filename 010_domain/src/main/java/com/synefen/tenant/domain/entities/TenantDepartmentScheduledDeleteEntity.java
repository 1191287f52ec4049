/*
 * Maps rows of tenant_department_scheduled_delete, pairing a department id and an organization id
 * with a scheduled delete time and an actual delete time.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "tenant_department_scheduled_delete")
@Entity
public class TenantDepartmentScheduledDeleteEntity extends EntityAbstract  implements IAggregate {
    /**
     * IDENTITY means the database assigns id on insert, so it stays null until the entity is
     * persisted and flushed.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private  Long id ;

    @Column(name = "department_id")
    private  String departmentId;

    @Column(name = "organization_id")
    private  String organizationId;

    @Column(name = "scheduled_delete_time")
    private Date scheduledDeleteTime;

    /**
     * It is not marked non-null, so a row can be saved before the deletion has happened.
     */
    @Column(name = "actual_delete_time")
    private Date actualDeleteTime;

    public TenantDepartmentScheduledDeleteEntity() {
    }
}

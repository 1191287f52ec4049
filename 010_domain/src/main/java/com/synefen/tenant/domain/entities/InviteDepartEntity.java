/*
 * Maps tenant_invite_departs, recording an organization id and a department id as an invitation
 * source, with a creation time. The string id has no generation annotation, so whoever creates a
 * row supplies it, and both related ids are stored as plain strings with no JPA association.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 邀请加入的来源部门
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_invite_departs")
@Entity
public class InviteDepartEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;

    @Column(name = "department_id", length = 100, nullable = false)
    private String departmentId;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected InviteDepartEntity() {
    }
}

/*
 * Maps tenant_invite_organization_relationships, pairing an organization id with an invitation
 * code and a creation time; Lombok supplies public getters and protected setters.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 组织关联邀请码: 凭邀请码申请与该组织建立关联
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_invite_organization_relationships")
@Entity
public class InviteOrganizationRelationshipEntity extends EntityAbstract implements IAggregate {
    /**
     * Identity column: the database assigns the id on insert, so it is null before the row is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Neither the organization id nor the code is marked unique, so the mapping itself does not
     * stop one code from appearing on several rows.
     */
    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;

    /**
     * 邀请码
     */
    @Column(name = "code", length = 50, nullable = false)
    private String code;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected InviteOrganizationRelationshipEntity() {
    }
}

/*
 * Maps rows of tenant_organization_relationships. Each row links an initiating organization to a
 * selected one and carries an invite code, contact details, an approval status and the latest
 * reply. The parent and selected organization names are stored as text beside their ids rather
 * than joined. Outside this package and its subclasses the entity is read-only, because its
 * setters and no-arg constructor are protected.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.RelationshipsStatus;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 组织关联: 本组织(上级)与被关联组织的关系及审批状态
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_organization_relationships")
@Entity
public class OrganizationRelationshipEntity extends EntityAbstract implements IAggregate {
    /**
     * IDENTITY: the id is null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * 发起关联的组织
     */
    @Column(name = "organization_id", length = 50, nullable = false)
    private String organizationId;

    @Column(name = "parent_id", length = 50)
    private String parentId;

    @Column(name = "parent_name", length = 200)
    private String parentName;

    /**
     * 被关联的组织
     */
    @Column(name = "selected_organization_id", length = 50)
    private String selectedOrganizationId;

    @Column(name = "selected_organization_name", length = 200)
    private String selectedOrganizationName;

    @Column(name = "selected_organization_note", length = 500)
    private String selectedOrganizationNote;

    /**
     * 邀请码
     */
    @Column(name = "code", length = 50)
    private String code;

    @Column(name = "contact_name", length = 50)
    private String contactName;

    @Column(name = "contact_telephone", length = 50)
    private String contactTelephone;

    /**
     * 关联组织的机构类型
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "organization_type_id", referencedColumnName = "id")
    private OrganizationTypeEntity organizationType;

    @Column(name = "relationship_index_tree", length = 2000)
    private String relationshipIndexTree;

    /**
     * Ordinal mapping: the column holds the constant's position in RelationshipsStatus, so
     * inserting or reordering constants silently changes the status of existing rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status")
    private RelationshipsStatus status;

    /**
     * This and the next three last_reply columns hold only the most recent reply; each new reply
     * overwrites the previous one on this row.
     */
    @Column(name = "last_reply_note", length = 500)
    private String lastReplyNote;

    @Column(name = "last_reply_employee_id", length = 100)
    private String lastReplyEmployeeId;

    @Column(name = "last_reply_employee_name", length = 50)
    private String lastReplyEmployeeName;

    @Column(name = "last_reply_time")
    private Timestamp lastReplyTime;

    @Column(name = "invite_type")
    private Integer inviteType;

    /**
     * Primitive boolean, so a new instance starts as false and the value can never be null. Lombok
     * names its getter isDeleted() rather than getIsDeleted().
     */
    @Column(name = "is_deleted", nullable = false)
    private boolean isDeleted;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected OrganizationRelationshipEntity() {
    }
}

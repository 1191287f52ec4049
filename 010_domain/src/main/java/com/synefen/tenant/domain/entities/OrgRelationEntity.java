/*
 * Maps tenant_org_relations, where each row links a parent organization id to a child organization
 * id and records when the link was created.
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
 * 组织之间的上下级关系
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_org_relations")
@Entity
public class OrgRelationEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 50)
    private String id;

    /**
     * Both ids are non-null plain strings rather than associations, so loading a relation never
     * loads either organization, and this mapping declares no foreign key.
     */
    @Column(name = "parent_id", length = 50, nullable = false)
    private String parentId;

    @Column(name = "org_id", length = 50, nullable = false)
    private String orgId;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected OrgRelationEntity() {
    }
}

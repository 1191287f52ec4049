/*
 * Maps rows of tenant_organization_relationship_action_histories, one per recorded action on an
 * organization relationship, with the resulting status, a note and who acted. Lombok makes the
 * getters public but the setters protected, and the constructor is protected too, so only the JPA
 * provider or code in this package or a subclass can build or change a row.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 组织关联的处理记录
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_organization_relationship_action_histories")
@Entity
public class OrganizationRelationshipActionHistoriesEntity extends EntityAbstract implements IAggregate {
    /**
     * IDENTITY: the database assigns the id on insert, so it stays null until the entity is
     * persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A plain number, not a mapped association, so loading a history row never loads the
     * relationship it points to.
     */
    @Column(name = "relationship_id", nullable = false)
    private Long relationshipId;

    /**
     * Stored as the enum's ordinal position, so reordering or inserting constants in
     * RelationshipsStatus changes what existing rows read back as.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status")
    private RelationshipsStatus status;

    @Column(name = "note", length = 500)
    private String note;

    @Column(name = "operator_id", length = 100)
    private String operatorId;

    @Column(name = "operator_name", length = 50)
    private String operatorName;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected OrganizationRelationshipActionHistoriesEntity() {
    }
}

/*
 * Reserves a (type, value) pair as a row of tenant_unique_data_constraints. The database unique
 * constraint over constraint_type and constraint_value rejects a second row with the same pair.
 * create only builds the entity, so a duplicate shows up when the row is written, as a constraint
 * violation from the database, not here.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.utils.UUIDUtil;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 数据唯一性约束(按类型和值占位)
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_unique_data_constraints",
        uniqueConstraints = @UniqueConstraint(name = "unique_data_constraint_type_value", columnNames = {"constraint_type", "constraint_value"}))
@Entity
public class UniqueDataConstraintEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    @Column(name = "constraint_type", length = 100, nullable = false)
    private String type;

    @Column(name = "constraint_value", length = 200, nullable = false)
    private String value;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected UniqueDataConstraintEntity() {
    }

    // Does no lookup for an existing pair; two calls with the same type and value build two
    // entities that differ only in id.
    public static UniqueDataConstraintEntity create(String type, String value) {
        UniqueDataConstraintEntity constraint = new UniqueDataConstraintEntity();
        // A fresh short UUID on each call, so the id is never the cause of a clash; only the type
        // and value pair is.
        constraint.setId(UUIDUtil.getShortUuid());
        constraint.setType(type);
        constraint.setValue(value);
        // Uses the millisecond clock, the same precision the other entities get from Instant via
        // Timestamp.from.
        constraint.setCreatedTime(new Timestamp(System.currentTimeMillis()));
        return constraint;
    }
}

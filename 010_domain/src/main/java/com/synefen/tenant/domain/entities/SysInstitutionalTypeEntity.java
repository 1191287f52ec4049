/*
 * Maps sys_institutional_type, a lookup row with a required code, name and soft-delete flag that
 * belongs to an industry through industryId.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 机构类型(属于某个行业)
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "sys_institutional_type")
@Entity
public class SysInstitutionalTypeEntity extends EntityAbstract implements IAggregate {
    /**
     * A string key supplied by the caller; it must be set before persisting.
     */
    @Id
    @Column(length = 50)
    private String id;

    /**
     * A required plain string, not an association, so the industry row is not loaded with this one
     * and the mapping does not check that the reference exists.
     */
    @Column(name = "industry_id", length = 50, nullable = false)
    private String industryId;

    @Column(name = "code", length = 50, nullable = false)
    private String code;

    @Column(name = "name", length = 200, nullable = false)
    private String name;

    /**
     * An Integer flag, not a boolean, so its getter is getIsDeleted().
     */
    @Column(name = "is_deleted", nullable = false)
    private Integer isDeleted;

    protected SysInstitutionalTypeEntity() {
    }
}

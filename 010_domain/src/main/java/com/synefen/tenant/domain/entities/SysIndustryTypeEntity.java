/*
 * Maps sys_industry_type, a lookup row with a required code, a required name and a soft-delete
 * flag.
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
 * 行业类型
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "sys_industry_type")
@Entity
public class SysIndustryTypeEntity extends EntityAbstract implements IAggregate {
    /**
     * A string key supplied by the caller; nothing generates it.
     */
    @Id
    @Column(length = 50)
    private String id;

    @Column(name = "code", length = 50, nullable = false)
    private String code;

    @Column(name = "name", length = 200, nullable = false)
    private String name;

    /**
     * A non-null Integer rather than a boolean, so Lombok exposes it as getIsDeleted(). Which
     * values count as deleted is not defined here.
     */
    @Column(name = "is_deleted", nullable = false)
    private Integer isDeleted;

    protected SysIndustryTypeEntity() {
    }
}

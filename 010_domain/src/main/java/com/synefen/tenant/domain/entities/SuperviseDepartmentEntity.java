/*
 * Maps sys_supervise_department, a named supervising department tied to a region and an industry
 * code. Only the id is generated, and every other column accepts null because none of them sets
 * nullable=false.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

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
 * 监管部门
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "sys_supervise_department")
@Entity
public class SuperviseDepartmentEntity extends EntityAbstract implements IAggregate {
    /**
     * IDENTITY: the id is assigned on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "name", length = 200)
    private String name;

    /**
     * 所在区域
     */
    @Column(name = "region_id", length = 50)
    private String regionId;

    /**
     * Held as plain text rather than an association, so no industry row is loaded with the
     * department and no link is checked by the mapping.
     */
    @Column(name = "industry_code", length = 50)
    private String industryCode;

    protected SuperviseDepartmentEntity() {
    }
}

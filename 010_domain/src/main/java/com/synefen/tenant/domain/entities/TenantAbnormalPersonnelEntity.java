/*
 * Maps tenant_abnormal_personnel, a restriction on a person identified by ID card number. Each
 * restriction is scoped to a region code and carries a restriction type. The setters and
 * constructor are protected, so rows are built and changed only by the JPA provider or by code in
 * this package or a subclass.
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
 * 从业异常人员
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_abnormal_personnel")
@Entity
public class TenantAbnormalPersonnelEntity extends EntityAbstract implements IAggregate {
    /**
     * IDENTITY: the id stays null until insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Required but not declared unique, so one ID card number may have several rows, for example
     * one per restricted region.
     */
    @Column(name = "id_card_num", length = 50, nullable = false)
    private String idCardNum;

    /**
     * 限制的区域(省级编码)
     */
    @Column(name = "restricted_region_code", length = 50)
    private String restrictedRegionCode;

    /**
     * 限制类型: 1 提醒确认, 2 不得担任保安员
     */
    @Column(name = "restricted_type")
    private Integer restrictedType;

    protected TenantAbnormalPersonnelEntity() {
    }
}

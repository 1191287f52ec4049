/*
 * Serializable Lombok row that flattens an employee's tenant account, admin flag, company data and
 * station ties into one object.
 */
package com.synefen.tenant.open.domains.views;

import com.synefen.tenant.open.infrastructures.enums.OccupationType;
import lombok.Data;

import java.io.Serializable;

/**
 * 职员的租户用户账号(管理员)信息
 */
@Data
public class RdTenantUserAccountView implements Serializable {
    /**
     * 职员Id
     */
    private String id;
    private String tenantUserId;
    private String name;
    private String organizationId;
    /**
     * 是否为单位的管理员
     */
    private boolean domainAdmin;
    private OccupationType occupationType;
    /**
     * 即时通讯账号
     */
    private String imIdentity;
    /**
     * 单位的机构类型、名称、级别及监管区域
     */
    private String institutional;
    private String companyName;
    /**
     * domainAdmin and companyLevel are primitives, so an unset value reads as false or 0, never
     * null.
     */
    private int companyLevel;
    private String superviseRegionCode;
    /**
     * 所在的驻勤点及负责的驻勤点
     */
    private String securityStationId;
    private String responsibleOfStationId;
}

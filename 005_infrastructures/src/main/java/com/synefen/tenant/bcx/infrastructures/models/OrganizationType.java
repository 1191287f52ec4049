package com.synefen.tenant.bcx.infrastructures.models;

/**
 * OrganizationType
 * 功能描述: 机构的类型
 */

public enum OrganizationType {
    /**
     * 企业
     */
    Enterprise,
    /**
     * 监管部门
     */
    Supervise;
}

package com.synefen.tenant.open.domains.enums;

/**
 * 数据同步来源分类。
 */
public enum EventSourceType {
    /**
     * 业务员工。
     */
    Employee,
    /**
     * 企业。
     */
    Company,
    /**
     * 门店。
     */
    Station,
}

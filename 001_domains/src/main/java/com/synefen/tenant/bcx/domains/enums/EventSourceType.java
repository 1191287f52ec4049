package com.synefen.tenant.bcx.domains.enums;

/**
 * 事件来源类型枚举
 */
public enum EventSourceType {

    /**
     * 员工事件
     */
    Employee,

    /**
     * 企业事件
     */
    Company,

    /**
     * 岗位事件
     */
    Station

}

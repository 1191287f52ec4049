package com.synefen.tenant.domain.enums;

/**
 * 从业人员的事件类型
 */
public enum EmployeeEventType {

    /**
     * 入职
     */
    EntryJob,

    /**
     * 离职
     */
    LeaveJob,

    /**
     * 其他
     */
    Other,

    /**
     * 成为管理员
     */
    AsAdmin,

    /**
     * 成为普通用户
     */
    AsUser,
}

/*
 * Lists the kinds of tenant event actions: created, edited and deleted for employees, departments
 * and organizations, plus two actions raised after a tenant user is created and one organization
 * action for SMS; OrganizationUpdatedEvent_Handler records OrganizationEdited.
 */
package com.synefen.tenant.domain.enums;

public enum EventAction {

    /**
     * 从业人员已经创建
     */
    EmployeeCreated,

    /**
     * 从业人员已经修改
     */
    EmployeeEdited,

    /**
     * 从业人员已经删除
     */
    EmployeeDeleted,

    /**
     * 部门已经创建
     */
    DepartmentCreated,

    /**
     * 部门信息已经修改
     */
    DepartmentEdited,

    /**
     * 部门已经被删除
     */
    DepartmentDeleted,

    /**
     * 企业创建
     */
    OrganizationCreated,

    /**
     * 企业信息修改
     */
    OrganizationEdited,

    /**
     * 企业信息被删除
     */
    OrganizationDeleted,


    /**
     * 一个新的租户人员已经创建
     */
    TenantUserAfterCreatedEventForIdentity,

    /**
     * 一个新的租户人员已经创建
     */
    TenantUserAfterCreatedEventForSms,
    /**
     * 企业事件, 用于短信
     */
    OrganizationEvenForSms,
}

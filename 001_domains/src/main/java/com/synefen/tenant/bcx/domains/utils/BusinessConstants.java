/*
 * Holds fixed string IDs used as system defaults: a project ID, module IDs for organization
 * registration and exam enrollment criteria, and a dynamic exam enrollment mapping ID.
 */
package com.synefen.tenant.bcx.domains.utils;

public class BusinessConstants {


    public final static String SYS_DEFAULT_PROJECT_ID = "1";

    /*** 机构注册系统默认模块ID */
    public final static String SYS_DEFAULT_ORG_REGISTRATION_MODULE_ID = "1179141567317098496";
    /*** 报考系统默认约束条件模块ID */
    public final static String SYS_DEFAULT_EXAM_ENROLLMENT_CRITERIA_MODULE_ID = "000000000000000002";

    public final static String SYS_DYNAMIC_EXAM_ENROLLMENT_MAPPING_ID = "dynamic_exam_enrollment_00001";

}

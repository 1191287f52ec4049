package com.synefen.tenant.open.infrastructures.enums;

/**
 * 内容关注类型(按序号存储)
 */
public enum ContentFollowType {
    /** 人员 */
    Employee,
    /** 驻勤点 */
    Station,
    /** 组织 */
    Company,
    /** 考场 */
    ExamSiteRoom
}

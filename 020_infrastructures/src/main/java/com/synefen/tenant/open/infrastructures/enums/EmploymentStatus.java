package com.synefen.tenant.open.infrastructures.enums;

/**
 * 在职状态(按序号存储; 取值及顺序同租户系统写入的数据)
 */
public enum EmploymentStatus {
    /** 在职 */
    OnJob,
    /** 离职 */
    OffJob,
    /** 待离职 */
    PendingForOffJob
}

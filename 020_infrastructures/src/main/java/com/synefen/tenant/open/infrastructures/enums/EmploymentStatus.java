package com.synefen.tenant.open.infrastructures.enums;

/**
 * 在职状态(按序号存储)
 */
public enum EmploymentStatus {
    /** 在职 */
    OnJob
}

package com.synefen.Infrastructures.enums;

/**
 * 在职状态(序号即库中的值: 0在职, 1离职)
 */
public enum EmploymentStatus {
    OnJob, OffJob, PendingForOffJob
}

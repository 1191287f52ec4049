package com.synefen.tenant.domain.snapshots;

/**
 * 人员离场信息导入执行结果快照信息
 */
public class EmployeeLeaveExcelResultSnapshot {
}

package com.synefen.tenant.open.infrastructures.enums;

/**
 * 人员同步类型
 */
public enum EmployeeSyncType {
    /** 组织钱包 */
    OrgPurse,
    /** 设备绑定 */
    DeviceBound,
    /** 在岗状态变化 */
    DutyStatusChanged,
    /** 驻勤点过期 */
    SecurityStationExpired
}

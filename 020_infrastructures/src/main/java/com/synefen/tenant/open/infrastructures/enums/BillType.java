package com.synefen.tenant.open.infrastructures.enums;

/**
 * 账单类型(按序号存储)
 */
public enum BillType {
    /** 签到 */
    Attendance,
    /** 点名 */
    RollCall,
    /** 轨迹 */
    Track,
    /** 电子围栏 */
    Fence
}

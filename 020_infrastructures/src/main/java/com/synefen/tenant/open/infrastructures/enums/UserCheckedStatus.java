package com.synefen.tenant.open.infrastructures.enums;

/**
 * 人员核查状态(按序号存储)
 */
public enum UserCheckedStatus {
    /** 未核查 */
    None
}

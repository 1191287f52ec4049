package com.synefen.tenant.open.infrastructures.enums;

/**
 * 签到状态(按序号存储)
 */
public enum RecordStatus {
    /** 签到 */
    SignIn,
    /** 签退 */
    SignOut
}

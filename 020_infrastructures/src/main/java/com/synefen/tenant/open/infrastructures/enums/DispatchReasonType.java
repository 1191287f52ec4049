package com.synefen.tenant.open.infrastructures.enums;

/**
 * 调度原因(按序号存储)
 */
public enum DispatchReasonType {
    /** 常规调度 */
    Normal,
    /** 一键报警调度 */
    Sos,
    /** 督导点名 */
    RollCall
}

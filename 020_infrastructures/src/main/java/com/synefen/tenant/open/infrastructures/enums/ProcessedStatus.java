package com.synefen.tenant.open.infrastructures.enums;

/**
 * 处理状态(按序号存储)
 */
public enum ProcessedStatus {
    /** 待处理 */
    Init,
    /** 完成 */
    Done,
    /** 异常 */
    Error
}

package com.synefen.tenant.open.infrastructures.enums;

/**
 * 警情处理状态(按序号存储)
 */
public enum PoliceEventStatus {
    /** 待处理 */
    None,
    /** 处理中 */
    Pending,
    /** 已处理 */
    Over
}

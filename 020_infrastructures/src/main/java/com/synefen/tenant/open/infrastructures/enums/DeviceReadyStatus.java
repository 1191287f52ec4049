package com.synefen.tenant.open.infrastructures.enums;

/**
 * 设备就绪状态(按序号存储); 数据中的取值尚未确定
 */
public enum DeviceReadyStatus {
    /** 未就绪 */
    NotReady,
    /** 就绪 */
    Ready
}

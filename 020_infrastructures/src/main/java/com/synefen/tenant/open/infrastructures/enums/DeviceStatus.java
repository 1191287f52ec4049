package com.synefen.tenant.open.infrastructures.enums;

/**
 * 设备状态(按序号存储)
 */
public enum DeviceStatus {
    /** 在线 */
    Online
}

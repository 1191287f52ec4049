package com.synefen.tenant.open.infrastructures.enums;

/**
 * 设备类型(按序号存储); 数据中的取值尚未确定
 */
public enum DeviceType {
}

package com.synefen.tenant.open.infrastructures.enums;

/**
 * 职业类型(按序号存储)
 */
public enum OccupationType {
    /** 普通 */
    Normal
}

package com.synefen.tenant.open.infrastructures.enums;

/**
 * 职业类型(按序号存储; 取值及顺序同租户系统写入的数据)
 */
public enum OccupationType {
    /** 普通 */
    Normal,
    /** 保安员 */
    SecurityGuard,
    /** 警员 */
    Police
}

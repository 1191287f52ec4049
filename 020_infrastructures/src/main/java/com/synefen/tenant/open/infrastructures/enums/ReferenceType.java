package com.synefen.tenant.open.infrastructures.enums;

/**
 * 签到点位类型(按序号存储)
 */
public enum ReferenceType {
    /** 普通 */
    Comon,
    /** 驻勤点/岗点 */
    Station,
    /** 点位 */
    JobStation
}

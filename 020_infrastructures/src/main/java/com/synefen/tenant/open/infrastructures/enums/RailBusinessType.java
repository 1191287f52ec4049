package com.synefen.tenant.open.infrastructures.enums;

/**
 * 电子围栏的业务类型(按序号存储)
 */
public enum RailBusinessType {
    /** 驻勤点 */
    Station
}

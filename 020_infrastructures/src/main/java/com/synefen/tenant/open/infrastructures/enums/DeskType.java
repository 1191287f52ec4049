package com.synefen.tenant.open.infrastructures.enums;

/**
 * 调度台类型(按序号存储)
 */
public enum DeskType {
    /** 正常的指挥调度台 */
    Normal,
    /** 内保调度台 */
    Proprietor,
    /** 临保业务 */
    TemporarySecurity
}

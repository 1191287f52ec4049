package com.synefen.tenant.open.infrastructures.enums;

/**
 * 即时数据类型
 */
public enum InstantDataType {
    /** 调度 */
    Dispatch
}

package com.synefen.tenant.open.infrastructures.enums;

/**
 * 调度数据范围类型; 数据中的取值尚未确定
 */
public enum DispatchDataScopeType {
}

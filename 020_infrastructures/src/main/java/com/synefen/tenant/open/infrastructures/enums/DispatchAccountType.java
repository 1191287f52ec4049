package com.synefen.tenant.open.infrastructures.enums;

/**
 * 调度账号类型(按序号存储); 数据中的取值尚未确定
 */
public enum DispatchAccountType {
}

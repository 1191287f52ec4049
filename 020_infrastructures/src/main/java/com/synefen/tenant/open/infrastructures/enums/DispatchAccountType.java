package com.synefen.tenant.open.infrastructures.enums;

/**
 * 调度账号类型(按序号存储): 账号为职员Id或者单位Id
 */
public enum DispatchAccountType {
    /** 职员账号 */
    Employee,
    /** 单位账号 */
    Company
}

package com.synefen.tenant.open.infrastructures.enums;

/**
 * 实名认证状态(按序号存储)
 */
public enum RealNameAuthenticatedStatus {
    /** 未认证 */
    UnAuthenticated
}

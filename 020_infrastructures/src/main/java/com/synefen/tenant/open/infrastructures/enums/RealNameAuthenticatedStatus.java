package com.synefen.tenant.open.infrastructures.enums;

/**
 * 实名认证状态(按序号存储; 取值及顺序同租户系统写入的数据)
 */
public enum RealNameAuthenticatedStatus {
    /** 未认证 */
    UnAuthenticated,
    /** 认证中 */
    Authenticating,
    /** 已认证 */
    Passed,
    /** 认证失败 */
    Failed
}

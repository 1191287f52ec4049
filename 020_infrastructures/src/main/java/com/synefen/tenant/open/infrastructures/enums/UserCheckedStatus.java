package com.synefen.tenant.open.infrastructures.enums;

/**
 * 人员核查状态(按序号存储; 取值及顺序同租户系统写入的数据)
 */
public enum UserCheckedStatus {
    /** 未核查 */
    None,
    /** 已提交 */
    Commit,
    /** 已匹配 */
    Matched
}

package com.synefen.tenant.open.infrastructures.enums;

/**
 * 上班签到状态
 */
public enum DutySignInType {
    /** 离岗(未签到/离开驻勤点) */
    None,
    /** 在岗 */
    SignIn,
    /** 离岗(签退/离开驻勤点) */
    SignOut
}

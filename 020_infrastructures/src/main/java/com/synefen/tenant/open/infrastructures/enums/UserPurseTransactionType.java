package com.synefen.tenant.open.infrastructures.enums;

/**
 * 个人钱包交易类型(按序号存储); 数据中的其他取值尚未确定
 */
public enum UserPurseTransactionType {
    /** 赠送积分 */
    Donate
}

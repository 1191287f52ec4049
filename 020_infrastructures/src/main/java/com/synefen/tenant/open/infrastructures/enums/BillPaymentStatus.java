package com.synefen.tenant.open.infrastructures.enums;

/**
 * 账单支付状态(按序号存储)
 */
public enum BillPaymentStatus {
    /** 未支付 */
    Unpaid,
    /** 已支付 */
    Paid,
    /** 部分支付 */
    PartialPaid
}

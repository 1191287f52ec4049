/*
 * Builds the purse transaction that records an automatic monthly-bill charge against an
 * organization's points.
 */
package com.synefen.tenant.open.domains.utils;

import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;
import com.synefen.tenant.open.infrastructures.enums.PointChangeType;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 月账单扣费的钱包交易记录
 */
public class OrgPurseTransactionUtil {
    /**
     * Fixed operator placed on every transaction built here.
     */
    private static final String OPERATOR_ID = "#1";
    private static final String OPERATOR_NAME = "月账单自动扣费";

    /**
     * 生成扣费记录: 扣除账单未支付的金额, 最多扣到钱包余额为零; 扣费的联动值为负数
     *
     * @param idWorker         ID生成器
     * @param bill             月账单
     * @param jsonProvider     json对象
     * @param remainPoints     钱包当前余额
     * @param organizationName 组织名称
     */
    public static OrgPurseTransactionEntity build(IdWorker idWorker, MonthlyBillEntity bill, JsonProvider jsonProvider,
                                                  long remainPoints, String organizationName) {
        int amount = bill.getAmount() == null ? 0 : bill.getAmount();
        int paidAmount = bill.getPaidAmount() == null ? 0 : bill.getPaidAmount();
        // Nulls count as 0, and an overpaid bill charges nothing. Example: amount 500 and paid 200
        // give unpaid 300. With 120 points left the charge is 120, and a negative balance charges
        // 0.
        long unpaidAmount = Math.max(0, amount - paidAmount);
        int chargedPoints = (int) Math.min(unpaidAmount, Math.max(0, remainPoints));

        // LinkedHashMap keeps the keys in insertion order in the stored JSON.
        Map<String, Object> reference = new LinkedHashMap<>();
        reference.put("billId", bill.getBillId());
        reference.put("billType", bill.getBillType());
        reference.put("month", bill.getMonth());
        reference.put("amount", amount);
        reference.put("paidAmount", paidAmount);

        // The same generated id serves as the primary key and, as text, as the second argument to
        // create.
        long pkId = idWorker.getNextId();
        return OrgPurseTransactionEntity.create(pkId, String.valueOf(pkId), bill.getOrgId(), organizationName,
                PointChangeType.AuxiliaryData, bill.getBillId(), jsonProvider.getJson(reference),
                OPERATOR_NAME, OPERATOR_ID, -chargedPoints, Timestamp.from(Instant.now()));
    }
}

/*
 * Maps one row of bill_payment_records through MyBatis-Plus annotations: a payment of an integer
 * amount against a bill on behalf of an organization. The no-arg constructor stamps the creation
 * time, and create fills the remaining fields on top of it, so the id stays null until the
 * database assigns it.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 月账单的支付记录
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "bill_payment_records", autoResultMap = true)
public class BillPaymentRecordEntity extends EntityAbstract implements Aggregate {

    /**
     * Database auto-increment key, so an object built by create carries a null id until it is
     * inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 月账单id
     */
    @TableField("bill_id")
    private String billId;

    /**
     * 支付金额(联动值)
     */
    @TableField("amount")
    private int amount;

    /**
     * 组织id
     */
    @TableField("organization_id")
    private String orgId;

    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * Every instance starts with the current instant as its creation time, so create never needs a
     * timestamp argument.
     */
    public BillPaymentRecordEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Builds an unsaved record; the amount is taken as given, with no check on sign or zero.
     */
    public static BillPaymentRecordEntity create(String billId, int amount, String orgId) {
        BillPaymentRecordEntity entity = new BillPaymentRecordEntity();
        entity.setBillId(billId);
        entity.setAmount(amount);
        entity.setOrgId(orgId);
        return entity;
    }
}

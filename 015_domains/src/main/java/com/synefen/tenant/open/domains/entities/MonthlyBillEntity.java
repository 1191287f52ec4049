/*
 * Holds one organization's monthly bill as a row of the bill_monthly table, mapped by MyBatis-Plus
 * annotations. The constructor stamps the creation time, and the static create factory fills every
 * other column in one call. Equality and hash codes are generated by Lombok from this class's own
 * fields except createdTime, and clone gives a copy through the inherited clone.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.BillPaymentStatus;
import com.synefen.tenant.open.infrastructures.enums.BillType;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.sql.Timestamp;
import java.time.Instant;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 月账单
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@TableName(value ="bill_monthly",autoResultMap = true)
public class MonthlyBillEntity extends EntityAbstract implements Aggregate,Cloneable {

    /**
     * Sets createdTime to the current instant, so every instance, including those built by create,
     * has a creation time without the caller passing one.
     */
    public MonthlyBillEntity()
    {
        // createdTime is excluded from equals and hashCode, so two bills with the same fields but
        // built at different moments still compare equal.
        setCreatedTime(Timestamp.from(Instant.now()));
    }
    /**
     * 账单id
     */
    @TableField("bill_id")
    private String billId;

    /**
     * 账单类型
     */
    @TableField(value = "type",jdbcType = JdbcType.TINYINT,javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private BillType billType;

    /**
     * 组织id
     */
    @TableField("organization_id")
    private String orgId;

    /**
     * 账单支付状态
     */
    @TableField(value = "status",jdbcType = JdbcType.TINYINT,javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private BillPaymentStatus billPaymentStatus;

    /**
     * 支付时间
     */
    @TableField("paid_time")
    private Timestamp paidTime;

    /**
     * 创建时间
     */
    @EqualsAndHashCode.Exclude
    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * 月份
     */
    @TableField("month")
    private String month;

    /**
     * 账单总金额
     */
    @TableField("amount")
    private Integer amount;

    /**
     * 支付账单金额
     */
    @TableField("paid_amount")
    private Integer paidAmount;


    /**
     * 账单内容数量
     */
    @TableField("count")
    private Integer count;

    /**
     * 月账单配置
     */
    @TableField("bill_config")
    private String billConfig;

    /**
     * 账单生成状态
     */
    @TableField("is_ready")
    private int isReady;

    /**
     * Sets every mapped field except createdTime, which the constructor has already set; null
     * arguments are stored as given, while isReady is a primitive and cannot be null.
     */
    public static MonthlyBillEntity create(String billId, BillType billType, String orgId, BillPaymentStatus billPaymentStatus,Timestamp paidTime,
                                           String month, Integer amount, Integer paidAmount, Integer count, String billConfig, int isReady) {
        var monthlyBillEntity = new MonthlyBillEntity();
        monthlyBillEntity.setBillId(billId);
        monthlyBillEntity.setBillType(billType);
        monthlyBillEntity.setOrgId(orgId);
        monthlyBillEntity.setBillPaymentStatus(billPaymentStatus);
        monthlyBillEntity.setPaidTime(paidTime);
        monthlyBillEntity.setMonth(month);
        monthlyBillEntity.setAmount(amount);
        monthlyBillEntity.setPaidAmount(paidAmount);
        monthlyBillEntity.setCount(count);
        monthlyBillEntity.setBillConfig(billConfig);
        monthlyBillEntity.setIsReady(isReady);
        return monthlyBillEntity;
    }

    /**
     * Delegates to the inherited clone and narrows the return type so callers get a
     * MonthlyBillEntity without casting; the class implements Cloneable for this.
     */
    @Override public MonthlyBillEntity clone() throws CloneNotSupportedException {
        return (MonthlyBillEntity)super.clone();
    }
}

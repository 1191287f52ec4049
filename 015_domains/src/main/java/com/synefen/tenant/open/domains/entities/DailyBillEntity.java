/*
 * Holds one daily billing record from bill_daily: a bill type, an organization, a calendar date,
 * the monthly bill it belongs to, and operation and head counts for that day. The static create
 * factory fills every mapped field except createdTime, which each new object takes from the clock
 * when it is constructed.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.BillType;
import lombok.Data;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.Instant;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * autoResultMap is needed here so the ordinal type handler on the type field is also applied when
 * rows are read, not only when they are written.
 */
@TableName(value = "bill_daily", autoResultMap = true)
@Data
public class DailyBillEntity extends EntityAbstract implements Aggregate {
    @TableField(value = "id")
    private String id;

    /**
     * 账单类型（按枚举序号存储）
     */
    @TableField(value = "type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private BillType type;
    /**
     * 组织id
     */
    @TableField(value = "organization_id")
    private String orgId;

    /**
     * 创建时间
     */
    @TableField(value = "created_time")
    private Timestamp createdTime = Timestamp.from(Instant.now());

    /**
     *日期
     */
    @TableField(value = "date")
    private Date date;

    /**
     *月帐单Id
     */
    @TableField(value = "bill_month_id")
    private String monthlyBillId;

    /**
     * 操作数
     */
    @TableField(value = "ope_count")
    private Integer opeCount;
    /**
     * 操作人数
     */
    @TableField(value = "head_count")
    private Integer headCount;


    /**
     * Copies each argument onto a new instance without checks, so a null argument is stored as a
     * null column value. createdTime is not a parameter: the field initializer sets it to the
     * construction instant. Because type is saved by enum ordinal, reordering BillType's constants
     * would change how rows already stored are read back.
     */
    public static DailyBillEntity create(String id, BillType type, String orgId, Date date, String monthlyBillId, Integer opeCount, Integer headCount) {
        DailyBillEntity dailyBillEntity = new DailyBillEntity();
        dailyBillEntity.setId(id);
        dailyBillEntity.setType(type);
        dailyBillEntity.setOrgId(orgId);
        dailyBillEntity.setDate(date);
        dailyBillEntity.setMonthlyBillId(monthlyBillId);
        dailyBillEntity.setOpeCount(opeCount);
        dailyBillEntity.setHeadCount(headCount);

        return dailyBillEntity;
    }


}

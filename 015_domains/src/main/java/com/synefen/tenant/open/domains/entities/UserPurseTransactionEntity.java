/*
 * Maps one row of the user_purse_transactions table through MyBatis-Plus, recording a points
 * amount booked against a purse account together with the business reference that caused it. The
 * reference type is written to a TINYINT column as the enum ordinal, so reordering or inserting
 * constants in UserPurseTransactionType changes how existing rows read back.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.UserPurseTransactionType;
import lombok.Data;

import java.sql.Timestamp;
import java.time.Instant;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 用户账户交易。
 */
@Data
@TableName(value = "user_purse_transactions", autoResultMap = true)
public class UserPurseTransactionEntity extends EntityAbstract {
    /**
     * 主键.
     */
    @TableId("id")
    private Long id;

    /**
     * 交易类型。
     */
    @TableField(value = "reference_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private UserPurseTransactionType referenceType;

    /**
     * 业务单号。
     */
    @TableField("reference_number")
    private String referenceNumber;

    /**
     * 备注。
     */
    @TableField("note")
    private String note;

    /**
     * 积分。
     */
    @TableField("points")
    private long points;

    /**
     * 账户编号。
     */
    @TableField("user_purse_id")
    private String userPurseId;

    /**
     * 创建时间。
     */
    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * Stamps createdTime with the current instant, so every new instance carries its creation
     * time; a later setCreatedTime call replaces it.
     */
    public UserPurseTransactionEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Goes through the no-arg constructor so the timestamp is set, copies the five arguments
     * unchanged and leaves id null.
     */
    public static UserPurseTransactionEntity create(UserPurseTransactionType referenceType, String referenceNumber, String note, long points, String userPurseId) {
        var entity = new UserPurseTransactionEntity();

        entity.setReferenceType(referenceType);
        entity.setReferenceNumber(referenceNumber);
        entity.setNote(note);
        entity.setPoints(points);
        entity.setUserPurseId(userPurseId);

        return entity;
    }
}

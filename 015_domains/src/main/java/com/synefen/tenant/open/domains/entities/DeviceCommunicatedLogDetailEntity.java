/*
 * Maps a row of device_communicated_log_details, one call segment between a caller and a called
 * person inside a room, attached to a summary log through deviceCommunicatedLogId. It carries both
 * sides' identity, company and device data, the time span, the points consumed and which side
 * pays, with the three enum fields stored as ordinals in TINYINT columns. The constructor stamps
 * the creation time, and assignLogId links the detail to its parent log afterwards.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 设备通讯日志明细: 一个被调度人员在一个房间内的一段通讯
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "device_communicated_log_details", autoResultMap = true)
public class DeviceCommunicatedLogDetailEntity extends EntityAbstract implements Aggregate {

    /**
     * Numeric primary key; no id type is given here, so its generation follows MyBatis-Plus's
     * global setting.
     */
    @TableId("pk_id")
    private Long pkId;

    /**
     * String business id, separate from the numeric pkId.
     */
    @TableField("id")
    private String id;

    /**
     * 所属的通讯日志
     */
    @TableField("device_communicated_log_id")
    private String deviceCommunicatedLogId;

    /**
     * Numeric key of the room in which the segment took place.
     */
    @TableField("room_id")
    private Long roomId;

    /**
     * Stored as the DeskType ordinal in a TINYINT, so reordering the enum's constants would
     * misread stored rows.
     */
    @TableField(value = "desk_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DeskType deskType;

    /**
     * Stored as the CommunicatedType ordinal, with the same dependence on constant order.
     */
    @TableField(value = "communicated_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private CommunicatedType communicatedType;

    /**
     * 调度方的监管领域
     */
    @TableField("domain_id")
    private String domainId;

    @TableField("caller_user_id")
    private String callerUserId;

    @TableField("caller_user_name")
    private String callerUserName;

    @TableField("caller_company_name")
    private String callerCompanyName;

    /**
     * Caller device's numeric key, kept alongside its printed number in callerDeviceNo.
     */
    @TableField("caller_device_pk_id")
    private Long callerDevicePkId;

    @TableField("caller_device_no")
    private String callerDeviceNo;

    @TableField("caller_org_institutional")
    private String callerOrgInstitutional;

    /**
     * 被调度方的单位
     */
    @TableField("called_domain_id")
    private String calledDomainId;

    @TableField("called_company_name")
    private String calledCompanyName;

    @TableField("called_user_id")
    private String calledUserId;

    @TableField("called_user_name")
    private String calledUserName;

    @TableField("called_device_no")
    private String calledDeviceNo;

    /**
     * Start of the segment; endTime stays null when the call was not answered.
     */
    @TableField("begin_time")
    private Timestamp beginTime;

    /**
     * 未接听时为空
     */
    @TableField("end_time")
    private Timestamp endTime;

    /**
     * 消耗联动值
     */
    @TableField("points")
    private int points;

    /**
     * 是否调度方付款
     */
    @TableField("is_paid_by_caller")
    private boolean paidByCaller;

    /**
     * Dispatch reason as a DispatchReasonType ordinal, paired with referenceNumber.
     */
    @TableField(value = "reference_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DispatchReasonType referenceType;

    @TableField("reference_number")
    private String referenceNumber;

    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * Stamps the current instant so every detail has a creation time without the caller setting
     * one.
     */
    public DeviceCommunicatedLogDetailEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Sets only the parent link, which holds the string id of a DeviceCommunicatedLogEntity, not
     * its numeric pkId.
     */
    public void assignLogId(String logId) {
        this.setDeviceCommunicatedLogId(logId);
    }
}

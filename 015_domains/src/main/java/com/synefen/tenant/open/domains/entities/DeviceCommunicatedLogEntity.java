/*
 * Maps a row of device_communicated_logs, the summary of dispatching one called unit within one
 * room; its string id combines the room number and the called unit. It repeats the caller-side
 * fields of its detail rows and adds the dispatch length in minutes, the points consumed and a
 * project name. The constructor stamps the creation time and create fills the other fields from a
 * long positional argument list. projectName is the one field create leaves out, so it stays null
 * unless set afterwards. Detail rows point back to a log through this string id.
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
 * 设备通讯日志: 一个房间内对一个被调度单位的调度汇总
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "device_communicated_logs", autoResultMap = true)
public class DeviceCommunicatedLogEntity extends EntityAbstract implements Aggregate {

    /**
     * create takes this key as an argument; no id type is declared here, so generation follows
     * MyBatis-Plus's global setting.
     */
    @TableId("pk_id")
    private Long pkId;

    /**
     * 房间号_被调度单位
     */
    @TableField("id")
    private String id;

    /**
     * DeskType ordinal in a TINYINT; the enum's constant order must stay stable for stored rows to
     * read back correctly.
     */
    @TableField(value = "desk_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DeskType deskType;

    /**
     * Start and end of the dispatch; create takes both as given, with no check that the end
     * follows the start.
     */
    @TableField("begin_time")
    private Timestamp beginTime;

    @TableField("end_time")
    private Timestamp endTime;

    /**
     * CommunicatedType ordinal, with the same dependence on constant order.
     */
    @TableField(value = "communicated_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private CommunicatedType communicatedType;

    @TableField("caller_user_id")
    private String callerUserId;

    @TableField("caller_user_name")
    private String callerUserName;

    @TableField("caller_company_name")
    private String callerCompanyName;

    /**
     * Caller device's numeric key, next to the printed device number in callerDeviceNo.
     */
    @TableField("caller_device_pk_id")
    private Long callerDevicePkId;

    @TableField("caller_device_no")
    private String callerDeviceNo;

    @TableField("caller_org_institutional")
    private String callerOrgInstitutional;

    /**
     * Unit that was dispatched, the same unit named in the second part of id.
     */
    @TableField("called_domain_id")
    private String calledDomainId;

    @TableField("called_company_name")
    private String calledCompanyName;

    /**
     * 调度方的监管领域
     */
    @TableField("domain_id")
    private String domainId;

    /**
     * 调度时长(分钟)
     */
    @TableField("dispatch_time_in_minutes")
    private int dispatchTimeInMinutes;

    /**
     * 消耗联动值
     */
    @TableField("points")
    private int points;

    /**
     * Numeric room key, stored as its own column besides the room part of id.
     */
    @TableField("room_id")
    private Long roomId;

    /**
     * DispatchReasonType ordinal, paired with referenceNumber.
     */
    @TableField(value = "reference_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DispatchReasonType referenceType;

    @TableField("reference_number")
    private String referenceNumber;

    /**
     * True when the caller side bears the points.
     */
    @TableField("is_paid_by_caller")
    private boolean paidByCaller;

    /**
     * Not among create's parameters, so it must be assigned separately.
     */
    @TableField("project_name")
    private String projectName;

    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * Stamps the current instant; create builds on this constructor, so a created log always has a
     * creation time.
     */
    public DeviceCommunicatedLogEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Positional factory with 21 parameters whose order differs from the field order
     * (calledDomainId before domainId, calledCompanyName after points); neighbours of the same
     * type, such as dispatchTimeInMinutes and points, compile when swapped, so arguments must be
     * matched by position.
     */
    public static DeviceCommunicatedLogEntity create(DeskType deskType, Long pkId, String id,
                                                     Timestamp beginTime, Timestamp endTime,
                                                     CommunicatedType communicatedType,
                                                     String callerUserId, String callerUserName,
                                                     String callerCompanyName, Long callerDevicePkId,
                                                     String callerDeviceNo, String calledDomainId,
                                                     String domainId, int dispatchTimeInMinutes, int points,
                                                     String calledCompanyName, Long roomId,
                                                     DispatchReasonType referenceType, String referenceNumber,
                                                     boolean paidByCaller, String callerOrgInstitutional) {
        // Starting from the constructor keeps createdTime at the moment of creation.
        DeviceCommunicatedLogEntity entity = new DeviceCommunicatedLogEntity();
        entity.setDeskType(deskType);
        entity.setPkId(pkId);
        entity.setId(id);
        entity.setBeginTime(beginTime);
        entity.setEndTime(endTime);
        entity.setCommunicatedType(communicatedType);
        entity.setCallerUserId(callerUserId);
        entity.setCallerUserName(callerUserName);
        entity.setCallerCompanyName(callerCompanyName);
        entity.setCallerDevicePkId(callerDevicePkId);
        entity.setCallerDeviceNo(callerDeviceNo);
        entity.setCalledDomainId(calledDomainId);
        entity.setDomainId(domainId);
        entity.setDispatchTimeInMinutes(dispatchTimeInMinutes);
        entity.setPoints(points);
        entity.setCalledCompanyName(calledCompanyName);
        entity.setRoomId(roomId);
        entity.setReferenceType(referenceType);
        entity.setReferenceNumber(referenceNumber);
        entity.setPaidByCaller(paidByCaller);
        entity.setCallerOrgInstitutional(callerOrgInstitutional);
        return entity;
    }
}

/*
 * Maps one row of the analytics_logs table through MyBatis-Plus, recording a user's lookup of a
 * track or an electronic fence. Equals and hashCode ignore superclass fields. The type column
 * stores the enum's ordinal in a TINYINT via EnumOrdinalTypeHandler, so reordering the
 * AnalyticsLogType constants would change what stored rows mean.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.AnalyticsLogType;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 用户操作记录(轨迹查询/电子围栏查询)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "analytics_logs", autoResultMap = true)
public class AnalyticsLogEntity extends EntityAbstract implements Aggregate {

    /**
     * The id comes from the database's auto-increment column rather than from the application.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 记录类型
     */
    @TableField(value = "type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private AnalyticsLogType type;

    /**
     * 相关联数据的Id(职员Id/电子围栏Id)
     */
    @TableField("reference_number")
    private String referenceNumber;

    /**
     * 相关联数据的名称
     */
    @TableField("reference_name")
    private String referenceName;

    /**
     * 相关联数据所属企业的id
     */
    @TableField("organization_id")
    private String organizationId;

    /**
     * 相关的参数信息(json)
     */
    @TableField("params")
    private String params;

    /**
     * Creator and creation time are plain columns set by whoever builds the entity; nothing here
     * fills them in automatically.
     */
    @TableField("creator_id")
    private String creatorId;

    @TableField("created_time")
    private Timestamp createdTime;
}

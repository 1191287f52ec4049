/*
 * Maps a row of rd_dispatch_data_scope_summary, one pairing of a business object, such as a
 * security station, with a unit it may dispatch to. An object with several reachable units takes
 * one row per unit, told apart by scopeId, and type is stored as the DispatchDataScopeType ordinal
 * in a TINYINT column.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataScopeType;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 调度数据范围: 业务对象(如: 驻勤点)可调度的单位
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_dispatch_data_scope_summary", autoResultMap = true)
public class RdDispatchDataScopeEntity extends EntityAbstract implements Aggregate {

    @TableId("pk_id")
    private Long pkId;

    /**
     * String business id, separate from the numeric pkId key.
     */
    @TableField("id")
    private String id;

    /**
     * Reordering DispatchDataScopeType's constants would change how stored rows read back.
     */
    @TableField(value = "type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DispatchDataScopeType type;

    /**
     * 业务对象Id(如: 驻勤点)
     */
    @TableField("reference_number")
    private String referenceNumber;

    /**
     * 范围内的单位Id
     */
    @TableField("scope_id")
    private String scopeId;

    /**
     * Time this row was last synchronized.
     */
    @TableField("last_sync_time")
    private Timestamp lastSyncTime;
}

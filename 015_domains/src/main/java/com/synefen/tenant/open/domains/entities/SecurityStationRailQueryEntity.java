/*
 * Maps a row of security_station_rail_querys, one record of an organization querying an electronic
 * fence, with the creator and the time of the query.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 电子围栏查询记录; 按单位每日计费(围栏账单)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "security_station_rail_querys", autoResultMap = true)
public class SecurityStationRailQueryEntity extends EntityAbstract implements Aggregate {

    /**
     * The database generates the id on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 查询方单位
     */
    @TableField("organization_id")
    private String organizationId;

    /**
     * 被查询的电子围栏
     */
    @TableField("rail_id")
    private Long railId;

    @TableField("creator_id")
    private String creatorId;

    /**
     * This class has no constructor that sets a default, so the caller must set the creation time.
     */
    @TableField("created_time")
    private Timestamp createdTime;
}

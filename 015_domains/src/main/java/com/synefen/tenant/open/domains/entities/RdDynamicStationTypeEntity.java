/*
 * Maps a row of rd_dynamic_station_type_summary, an organization's type for security stations or
 * work groups, identified by code and name. It keeps four map icon settings (place marker, place
 * popup, offline person, online person) as raw JSON strings that this class stores without parsing
 * or validating. Beyond those, it holds a station-only flag and the last sync time, with no
 * behaviour past the Lombok accessors.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 动态岗位类型(驻勤点类型/工作组类型)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_dynamic_station_type_summary", autoResultMap = true)
public class RdDynamicStationTypeEntity extends EntityAbstract implements Aggregate {

    @TableId("pk_id")
    private Long pkId;

    /**
     * String business id, separate from both the numeric pkId and the type code.
     */
    @TableField("id")
    private String id;

    /**
     * 类型代码
     */
    @TableField("code")
    private String code;

    @TableField("name")
    private String name;

    @TableField("organization_id")
    private String organizationId;

    /**
     * 岗点打点图标(json)
     */
    @TableField("place_icon_json")
    private String placeIconJson;

    /**
     * 岗点弹框图标(json)
     */
    @TableField("place_detail_icon_json")
    private String placeDetailIconJson;

    /**
     * 离线人员图标(json)
     */
    @TableField("person_offline_icon_json")
    private String personOfflineIconJson;

    /**
     * 在线人员图标(json)
     */
    @TableField("person_icon_json")
    private String personIconJson;

    /**
     * Flag read from the is_only_for_station column.
     */
    @TableField("is_only_for_station")
    private boolean onlyForStation;

    @TableField("last_sync_time")
    private Timestamp lastSyncTime;
}

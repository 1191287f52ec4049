/*
 * Maps a row of rd_work_station_users, which links an employee and an organization to a
 * workstation and a security station and records the last sync time. The class only holds fields.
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
 * 岗点(工作站)的人员; 只读(由同步写入)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_work_station_users", autoResultMap = true)
public class RdWorkstationUserEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private Long id;

    /**
     * This workstation key is numeric, while securityStationId below is a string; the two
     * identifiers have different types.
     */
    @TableField("work_station_id")
    private Long workstationId;

    @TableField("employee_id")
    private String employeeId;

    @TableField("organization_id")
    private String organizationId;

    @TableField("security_station_id")
    private String securityStationId;

    @TableField("last_sync_time")
    private Timestamp lastSyncTime;
}

/*
 * Maps a row of rd_project_summary, a temporary security or large-event project of an organization
 * with its date range and supervising department. beginDate and endDate are plain dates rather
 * than timestamps, and nothing here checks that the end follows the start. Team groups and team
 * members carry a projectId field that names their project.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 项目(临保/大型活动)
 */
@TableName(value = "rd_project_summary", autoResultMap = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class RdProjectEntity extends EntityAbstract implements Aggregate {
    @TableId(value = "pk_id")
    private Long pkId;

    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    /**
     * 项目类型
     */
    @TableField(value = "type")
    private String type;

    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "company_name")
    private String companyName;

    /**
     * 项目日期起(签进场)
     */
    @TableField(value = "begin_date")
    private Date beginDate;

    /**
     * 项目日期止(离退场)
     */
    @TableField(value = "end_date")
    private Date endDate;

    /**
     * Id of the supervising department responsible for the project.
     */
    @TableField(value = "supervise_depart_id")
    private String superviseDepartId;

    /**
     * Time this row was last synchronized.
     */
    @TableField(value = "last_sync_time")
    private Timestamp lastSyncTime;
}

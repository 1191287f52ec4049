/*
 * Maps a row of rd_system_exam_info_summary: an exam with its time window, site, supervising
 * department and last sync time. The class only holds fields.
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
 * 系统考试信息
 */
@TableName(value = "rd_system_exam_info_summary", autoResultMap = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class RdSystemExamInfoEntity extends EntityAbstract implements Aggregate {
    /**
     * The primary key is the numeric pk_id. The string id below is an ordinary column, so
     * selectById-style lookups take pkId, not id.
     */
    @TableId(value = "pk_id")
    private Long pkId;

    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    @TableField(value = "begin_time")
    private Timestamp beginTime;

    @TableField(value = "end_time")
    private Timestamp endTime;

    @TableField(value = "exam_site_id")
    private String examSiteId;

    @TableField(value = "supervise_depart_id")
    private String superviseDepartId;

    @TableField(value = "last_sync_time")
    private Timestamp lastSyncTime;
}

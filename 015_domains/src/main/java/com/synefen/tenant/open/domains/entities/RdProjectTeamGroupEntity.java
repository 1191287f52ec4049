/*
 * Maps a row of rd_project_team_group_summary, a team within a project. Teams can nest, with
 * parentId holding another team's id, and each team records its organization and project.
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
 * 项目的队伍(分组)
 */
@TableName(value = "rd_project_team_group_summary", autoResultMap = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class RdProjectTeamGroupEntity extends EntityAbstract implements Aggregate {
    @TableId(value = "pk_id")
    private Long pkId;

    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    /**
     * 上级队伍
     */
    @TableField(value = "parent_id")
    private String parentId;

    /**
     * Owning organization, stored alongside projectId.
     */
    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "project_id")
    private String projectId;

    @TableField(value = "last_sync_time")
    private Timestamp lastSyncTime;
}

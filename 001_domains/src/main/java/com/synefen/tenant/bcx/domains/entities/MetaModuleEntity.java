/*
 * Maps a row of meta_modules: a named module tied to a project through project_id, with creation
 * and update timestamps and a deleted flag. Every column is a plain value with no type handler.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;

/**
 * 功能模块
 */
@Data
@TableName(value = "meta_modules", autoResultMap = true)
public class MetaModuleEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    @TableField("project_id")
    private String projectId;

    @TableField("name")
    private String name;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;

    @TableField("deleted")
    private boolean deleted;
}

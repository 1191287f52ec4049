/*
 * Maps a row of meta_projects, the project record that module and page rows point to through their
 * project_id column. It holds a name, note, slug, logo, an enabled switch, a deleted flag and
 * timestamps. Every column is a plain value without a type handler.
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
 * 项目
 */
@Data
@TableName(value = "meta_projects", autoResultMap = true)
public class MetaProjectEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    @TableField("name")
    private String name;

    @TableField("note")
    private String note;

    @TableField("slug")
    private String slug;

    @TableField("logo")
    private String logo;

    @TableField("enabled")
    private boolean enabled;

    @TableField("deleted")
    private boolean deleted;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;
}

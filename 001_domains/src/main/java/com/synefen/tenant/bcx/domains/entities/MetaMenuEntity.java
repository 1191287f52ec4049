/*
 * Maps one row of meta_menus as an aggregate. It holds a menu's name, page, parent, index tree,
 * slug, medium type and project, plus creation and update timestamps. No code here fills the
 * timestamps.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;
import org.apache.ibatis.type.JdbcType;

@Data
@TableName(value = "meta_menus", autoResultMap = true)
public class MetaMenuEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    @TableField("name")
    private String name;

    @TableField("page_id")
    private String pageId;

    @TableField("parent_id")
    private String parentId;

    @TableField("index_tree_id")
    private String indexTreeId;

    @TableField("slug")
    private String slug;

    /**
     * Kept as a primitive int stored as a TINYINT, with no enum handler, so a null column value
     * cannot be held in this field.
     */
    @TableField(value = "medium_type", jdbcType = JdbcType.TINYINT, javaType = true)
    private int mediumType;

    @TableField("project_id")
    private String projectId;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;

    @TableField("created_time")
    private Timestamp createdTime;

}

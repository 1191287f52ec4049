/*
 * Maps a row of tlk_departmentlevel, one supervising department in a hierarchy where superior
 * holds the parent department's code and indexCode a level code. Its key is the department code
 * itself rather than a generated number, and is_online marks whether the department is enabled.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 监管部门的层级
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "tlk_departmentlevel", autoResultMap = true)
public class DepartmentlevelEntity extends EntityAbstract implements Aggregate {

    /**
     * 部门编码
     */
    @TableId("id")
    private String id;

    /**
     * Display name, kept apart from the code held in id.
     */
    @TableField("name")
    private String name;

    /**
     * 上级部门编码
     */
    @TableField("superior")
    private String superior;

    /**
     * 层级编码
     */
    @TableField("index_code")
    private String indexCode;

    /**
     * 是否启用
     */
    @TableField("is_online")
    private boolean online;
}

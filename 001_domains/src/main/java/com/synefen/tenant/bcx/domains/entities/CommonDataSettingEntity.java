/*
 * Maps a row of common_data_settings, which is a named query configuration looked up by code. The
 * dsl column is read as a raw string with no type handler, so nothing in this class parses it.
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
 * 通用数据查询配置(xyml DSL)
 */
@Data
@TableName(value = "common_data_settings", autoResultMap = true)
public class CommonDataSettingEntity extends EntityAbstract implements Aggregate {

    /**
     * The primary key is id, and code is a separate ordinary column.
     */
    @TableId("id")
    private String id;

    /**
     * 配置编码
     */
    @TableField("code")
    private String code;

    @TableField("name")
    private String name;

    /**
     * 查询配置(xyml)
     */
    @TableField("dsl")
    private String dsl;

    @TableField("note")
    private String note;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;
}

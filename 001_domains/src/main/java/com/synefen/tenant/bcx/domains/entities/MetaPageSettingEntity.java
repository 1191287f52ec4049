/*
 * Maps a row of meta_page_settings: a page designer configuration item of a kind given by
 * MetaPageSettingType. The public constructor fixes id, identity and type, and change then updates
 * the editable columns. The protected no-arg constructor lets mapping frameworks create instances
 * by reflection.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.MetaPageSettingType;

import lombok.Data;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 页面设计器的系统配置(变量/字段/类/事件/设置)
 */
@Data
@TableName(value = "meta_page_settings", autoResultMap = true)
public class MetaPageSettingEntity extends EntityAbstract implements Aggregate {

    /**
     * 格式: settingType序号_identity
     */
    @TableId("id")
    private String id;

    @TableField("identity")
    private String identity;

    @TableField(value = "setting_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private MetaPageSettingType settingType;

    @TableField("name")
    private String name;

    @TableField("note")
    private String note;

    @TableField("json_config")
    private String jsonConfig;

    @TableField("enabled")
    private boolean enabled;

    /**
     * CONDITION is a reserved word in MySQL, so the column name is back-quoted to keep the
     * generated SQL valid.
     */
    @TableField("`condition`")
    private String condition;

    protected MetaPageSettingEntity() {
    }

    public MetaPageSettingEntity(String identity, MetaPageSettingType settingType) {
        // Example: identity "title" with a setting type whose ordinal is 2 gives the id "2_title".
        // A null settingType throws NullPointerException here.
        this.id = String.format("%s_%s", settingType.ordinal(), identity);
        this.identity = identity;
        this.settingType = settingType;
    }

    /**
     * id and settingType are left as the constructor set them, even when a new identity is passed
     * in here.
     */
    public void change(String name, String note, String identity, String jsonConfig, boolean enabled, String condition) {
        this.name = name;
        this.note = note;
        this.identity = identity;
        this.jsonConfig = jsonConfig;
        this.enabled = enabled;
        this.condition = condition;
    }
}

/*
 * Maps a row of meta_pages, the definition of a form or view page. It holds the page's project and
 * module, the current form structure and its version number, and extra settings as raw JSON text.
 * It also holds the page and business types, a table name, switches for BPM flow and anonymous
 * access, and a begin and end time. Both enum columns are stored as ordinals, while the JSON
 * columns stay plain strings with no type handler.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;

import java.sql.Timestamp;

import lombok.Data;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 页面(表单/视图)
 */
@Data
@TableName(value = "meta_pages", autoResultMap = true)
public class MetaPageEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    @TableField("project_id")
    private String projectId;

    @TableField("module_id")
    private String moduleId;

    @TableField("name")
    private String name;

    @TableField("note")
    private String note;

    /**
     * 表单结构(当前版本)
     */
    @TableField("form_json")
    private String formJson;

    /**
     * 表单扩展设置, 过滤设置, 列表展示设置
     */
    @TableField("setting_json")
    private String settingJson;

    /**
     * 表单结构的当前版本
     */
    @TableField("version")
    private long version;

    @TableField("slug")
    private String slug;

    @TableField("logo")
    private String logo;

    /**
     * The PageType ordinal is stored in a TINYINT, so the order of constants in the enum fixes the
     * stored values.
     */
    @TableField(value = "page_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private PageType pageType;

    /**
     * Stored in the same ordinal form as pageType, so PageBusinessType's constant order must also
     * stay stable.
     */
    @TableField(value = "business_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private PageBusinessType businessType;

    /**
     * 数据库-表名
     */
    @TableField("table_name")
    private String tableName;

    @TableField("enable_bpm_flow")
    private boolean enableBPMFlow;

    @TableField("enable_anonymous_access")
    private boolean enableAnonymousAccess;

    /**
     * begin_time and end_time are Timestamp objects and may be null, unlike the primitive boolean
     * switches above them.
     */
    @TableField("begin_time")
    private Timestamp beginTime;

    @TableField("end_time")
    private Timestamp endTime;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;

    @TableField("deleted")
    private boolean deleted;
}

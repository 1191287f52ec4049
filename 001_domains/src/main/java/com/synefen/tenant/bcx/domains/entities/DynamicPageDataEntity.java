/*
 * Maps a row of dynamic_page_datas, which stores a page's submitted values when no mapping form is
 * configured. A row records the page id, the version of the page structure the data was filled
 * against, the business type, and the values. FastjsonTypeHandler serializes the values to JSON,
 * and autoResultMap = true lets that handler also run when rows are read.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.handlers.FastjsonTypeHandler;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageValueSnapshot;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;

import java.sql.Timestamp;

import lombok.Data;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 表单数据(未配置映射表单时的默认存储)
 */
@Data
@TableName(value = "dynamic_page_datas", autoResultMap = true)
public class DynamicPageDataEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    @TableField("page_id")
    private String pageId;

    /**
     * 页面版本
     */
    @TableField("version")
    private long version;

    /**
     * The PageBusinessType ordinal is stored in a TINYINT, so the order of constants in that enum
     * must stay stable.
     */
    @TableField(value = "business_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private PageBusinessType businessType;

    /**
     * 表单数据; 查询条件使用路径 $.items.字段
     */
    @TableField(value = "data_json", typeHandler = FastjsonTypeHandler.class)
    private DynamicPageValueSnapshot jsonSnapshot;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;
}

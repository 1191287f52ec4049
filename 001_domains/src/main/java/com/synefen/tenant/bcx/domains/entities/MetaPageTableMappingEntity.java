/*
 * Maps a row of meta_page_table_mappings, which binds a page to a business table. It holds the
 * mapping type, the DSL for insert, update, delete, query and actions, a map from form fields to
 * table columns, and validation rules. FastjsonTypeHandler reads and writes the three JSON
 * columns, and autoResultMap = true lets it apply on queries too. columnMaps, for example, could
 * map a form field "name" to a column "full_name".
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.handlers.FastjsonTypeHandler;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageTableMappingDataSnapshot;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.DynamicMappingType;

import java.sql.Timestamp;
import java.util.Map;

import lombok.Data;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 页面与业务表的映射(DSL)配置; 内容即 DynamicPageTableMappingDataSnapshot
 */
@Data
@TableName(value = "meta_page_table_mappings", autoResultMap = true)
public class MetaPageTableMappingEntity extends EntityAbstract implements Aggregate {

    /**
     * 映射Id
     */
    @TableId("id")
    private String id;

    @TableField("page_id")
    private String pageId;

    @TableField("name")
    private String name;

    @TableField("table_name")
    private String tableName;

    /**
     * The DynamicMappingType ordinal is stored in a TINYINT, so that enum's constant order
     * determines the stored values.
     */
    @TableField(value = "mapping_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DynamicMappingType mappingType;

    /**
     * insert/update/delete/query/actions 等DSL
     */
    @TableField(value = "dsl_json", typeHandler = FastjsonTypeHandler.class)
    private DynamicPageTableMappingDataSnapshot.DslDataMappingSnapshot dsl;

    /**
     * 表单字段 -> 表字段
     */
    @TableField(value = "column_maps", typeHandler = FastjsonTypeHandler.class)
    private Map<String, String> columnMaps;

    /**
     * 约束标识 -> 违反时的提示
     */
    @TableField(value = "validation_rules", typeHandler = FastjsonTypeHandler.class)
    private Map<String, Object> validationRules;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;
}

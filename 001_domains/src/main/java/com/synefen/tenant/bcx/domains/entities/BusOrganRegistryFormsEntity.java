/*
 * MyBatis-Plus maps each row of bus_organ_registry_forms to this entity. A row ties an institution
 * registration form to a page record through its institution type, industry type and region codes.
 * autoResultMap is on so that the custom type handler on reference_type is also applied when rows
 * are read back, not only when they are written.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;

import java.sql.Timestamp;

import lombok.Data;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 机构设立登记表单
 */
@Data
@TableName(value = "bus_organ_registry_forms", autoResultMap = true)
public class BusOrganRegistryFormsEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    /**
     * 机构类型编码
     */
    @TableField("institutional_type_code")
    private String institutionalTypeCode;

    /**
     * 行业类型编码
     */
    @TableField("industry_type_code")
    private String industryTypeCode;

    /**
     * 监管区域编码
     */
    @TableField("region_code")
    private String regionCode;

    /**
     * 页面Id(meta_pages.id)
     */
    @TableField("page_id")
    private String pageId;

    /**
     * EnumOrdinalTypeHandler stores the enum's ordinal in a TINYINT. Reordering or inserting
     * constants in MetaCreatorReferenceType therefore changes what the existing rows mean.
     */
    @TableField(value = "reference_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private MetaCreatorReferenceType referenceType;

    @TableField("reference_number")
    private String referenceNumber;

    @TableField("creator_id")
    private String creatorId;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;

    @TableField("deleted")
    private boolean deleted;
}

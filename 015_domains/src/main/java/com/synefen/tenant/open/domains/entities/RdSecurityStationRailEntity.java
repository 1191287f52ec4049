/*
 * Holds one row of rd_security_station_rails: a named area with a shape and area JSON, business
 * and rule types, a validity window and audit fields. New records go through create. It runs the
 * constructor for creator and owner data, then change for the editable fields, so new records pass
 * the same rule-type check as later edits. Both change and markAsDeleted stamp the last modifier
 * and update time. The methods alter in-memory state only, and saving is left to the caller.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.RailBusinessType;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Date;

import lombok.Data;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * autoResultMap makes MyBatis-Plus build a result map from these annotations, so the enum type
 * handlers below also apply when rows are read.
 */
@TableName(value = "rd_security_station_rails",autoResultMap = true)
@Data
public class RdSecurityStationRailEntity extends EntityAbstract implements Aggregate {

    @TableId(value = "pk_id")
    private Long pkId;
    @TableField(value = "name")
    private String name;

    /**
     * The enum is stored as its ordinal in a TINYINT column, so reordering or inserting
     * RailShapeType constants changes how existing rows decode; the same holds for business_type
     * and rule_type.
     */
    @TableField(value = "shape_type",  jdbcType = JdbcType.TINYINT, javaType = true, typeHandler =  EnumOrdinalTypeHandler.class)
    private RailShapeType shapeType;

    @TableField(value = "area_json")
    private String areaJson;

    @TableField(value = "business_type",  jdbcType = JdbcType.TINYINT, javaType = true, typeHandler =  EnumOrdinalTypeHandler.class)
    private RailBusinessType businessType;
    @TableField(value = "reference_number")
    private String referenceNumber;
    @TableField(value = "reference_name")
    private String referenceName;
    @TableField(value = "begin_time")
    private Date beginTime;
    @TableField(value = "end_time")
    private Date endTime;

    /**
     * Primitive boolean, so a new entity starts as not deleted and the field is never null.
     */
    @TableField(value = "is_deleted")
    private boolean deleted;

    @TableField(value = "created_time")
    private Timestamp createdTime;
    @TableField(value = "last_updated_time")
    private Timestamp lastUpdatedTime;
    @TableField(value = "last_modifier_id")
    private String lastModifierId;
    @TableField(value = "creator_id")
    private String creatorId;

    @TableField(value = "rule_type",  jdbcType = JdbcType.TINYINT, javaType = true, typeHandler =  EnumOrdinalTypeHandler.class)
    private RailRuleType ruleType;
    @TableField(value = "supervise_depart_id")
    private String superviseDepartId;
    @TableField(value = "supervise_depart_name")
    private String superviseDepartName;
    @TableField(value = "creator_name")
    private String creatorName;
    @TableField(value = "last_modifier_name")
    private String lastModifierName;
    @TableField(value = "note")
    private String note;
    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "owner_organization_id")
    private String ownerOrganizationId;



    /**
     * Protected, so code outside the package and subclasses must use the public constructor or
     * create.
     */
    protected RdSecurityStationRailEntity(){}
    /**
     * Sets only identity, creator, organization, owner and creation time; editable fields stay
     * null until change is called.
     */
    public RdSecurityStationRailEntity(
            long id,
            String organizationId,
            String employeeId,
            String  employeeName,String ownerOrganizationId

    ) {
        this.setPkId(id);
        this.setCreatorId(employeeId);
        this.setOrganizationId(organizationId);
        this.setCreatorName(employeeName);
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setOwnerOrganizationId(ownerOrganizationId);
    }

    /**
     * Overwrites every editable field with the given values, nulls included, and stamps the
     * modifier and current time; the ruleType check runs first, so a rejected call leaves the
     * entity unchanged.
     */
    public void change(
            String name,
            RailShapeType shapeType,
            String areaJson,
            RailBusinessType businessType,
            String referenceNumber,
            String referenceName,
            Date beginTime,
            Date endTime,
            RailRuleType ruleType,
            String modifierId,
            String note,
            String superviseDepartId,
            String superviseDepartName,
            String modifierName
    ) {
        // Only the Access rule type is rejected, with NotSupportTenantException; a null ruleType
        // passes this comparison and is stored as null.
        if (ruleType == RailRuleType.Access)
            throw new NotSupportTenantException(String.format("围栏类型无效,目前仅支持离开告警的围栏类型",ruleType.name()));

        this.setName(name);
        this.setShapeType(shapeType);
        this.setAreaJson(areaJson);
        this.setBusinessType(businessType);
        this.setReferenceName(referenceName);
        this.setReferenceNumber(referenceNumber);
        this.setBeginTime(beginTime);
        this.setEndTime(endTime);
        this.setRuleType(ruleType);
        this.setNote(note);
        this.setLastModifierId(modifierId);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
        this.setSuperviseDepartId(superviseDepartId);
        this.setSuperviseDepartName(superviseDepartName);
        this.setLastModifierName(modifierName);

    }

    /**
     * Soft delete: the row stays and is flagged through is_deleted, with modifier and time
     * recorded; no other field changes, and a repeated call only refreshes the audit fields.
     */
    public void markAsDeleted(String modifierId, String modifierName) {
        this.setDeleted(true);
        this.setLastModifierId(modifierId);
        this.setLastModifierName(modifierName);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * The constructor fills creator, organization and creation time, then change fills the rest,
     * so userId and userName become both creator and last modifier. An Access ruleType makes
     * change throw, and no entity is returned.
     */
    public static RdSecurityStationRailEntity create(
            long id,
            String organizationId,
            String name,
            RailShapeType shapeType,
            String areaJson,
            RailBusinessType businessType,
            String referenceNumber,
            String referenceName,
            Date beginTime,
            Date endTime,
            RailRuleType ruleType,
            String userId,
            String note,
            String superviseDepartId,
            String superviseDepartName,
            String userName,
            String ownerOrganizationId
    ) {
        RdSecurityStationRailEntity entity = new RdSecurityStationRailEntity(id,organizationId,userId,userName,ownerOrganizationId);
        entity.setPkId(id);
        entity.change(name,shapeType,areaJson,businessType,referenceNumber,referenceName,beginTime,endTime,ruleType,userId,note,superviseDepartId,superviseDepartName,userName);
        return entity;
    }
}

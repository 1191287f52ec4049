/*
 * Maps one row of rd_security_station_rail_messages: an employee's electronic-fence event stored
 * together with a copy of the employee, the fence and the fence's referenced business as they were
 * at that moment. The static create factory builds the row through the no-argument constructor,
 * which stamps createdTime with the current instant, and then sets every other column from its
 * arguments. The event time arrives as a Date and is converted to a Timestamp, and the employee's
 * resource types are folded into one int. The fence rule, shape and business types are persisted
 * as enum ordinals.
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
import com.synefen.tenant.open.infrastructures.enums.ResourceType;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 电子围栏告警消息: 职员进入/离开围栏的记录
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_security_station_rail_messages", autoResultMap = true)
public class RdSecurityStationRailMessageEntity extends EntityAbstract implements Aggregate {

    /**
     * No generator type is declared, so the key must be assigned before insert. create takes it as
     * a primitive long, so it is never null on that path.
     */
    @TableId("id")
    private Long id;

    /**
     * 发生时间
     */
    @TableField("event_time")
    private Timestamp eventTime;

    /**
     * The employee details from here down to companyName are plain strings copied into the row;
     * this class enforces no link to any employee or company record.
     */
    @TableField("employee_id")
    private String employeeId;

    @TableField("employee_name")
    private String employeeName;

    @TableField("employee_id_card_no")
    private String employeeIdCardNo;

    @TableField("organization_id")
    private String organizationId;

    @TableField("company_name")
    private String companyName;

    /**
     * 发生位置(json)
     */
    @TableField("geo_location_json")
    private String geoLocationJson;

    @TableField("rail_id")
    private Long railId;

    @TableField("rail_name")
    private String railName;

    /**
     * The value is stored as the enum's ordinal in a TINYINT column through
     * EnumOrdinalTypeHandler. Reordering or inserting RailRuleType constants changes how existing
     * rows are read, and the same holds for the shape and business types below.
     */
    @TableField(value = "rail_rule_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RailRuleType railRuleType;

    @TableField(value = "rail_shape_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RailShapeType railShapeType;

    @TableField(value = "rail_business_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RailBusinessType railBusinessType;

    /**
     * 围栏区域(json)
     */
    @TableField("rail_area_json")
    private String railAreaJson;

    /**
     * 围栏所属业务(如: 驻勤点)
     */
    @TableField("rail_reference_number")
    private String railReferenceNumber;

    @TableField("rail_reference_name")
    private String railReferenceName;

    @TableField("rail_reference_address")
    private String railReferenceAddress;

    @TableField("rail_reference_supervise_depart_id")
    private String railReferenceSuperviseDepartId;

    @TableField("rail_reference_supervise_depart_name")
    private String railReferenceSuperviseDepartName;

    /**
     * 职员的资源类型(按位组合)
     */
    @TableField("calculated_resource_type")
    private int calculatedResourceType;

    /**
     * The constructor sets this when the object is created; it is not taken from create's
     * arguments. A row read back from the database carries the stored value instead.
     */
    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * Every instance, including each one made by create, starts with createdTime set to the
     * current instant.
     */
    public RdSecurityStationRailMessageEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    public static RdSecurityStationRailMessageEntity create(long id, Date eventTime,
                                                            String employeeId, String employeeName,
                                                            String organizationId, String companyName,
                                                            String geoLocationJson,
                                                            Long railId, String railName,
                                                            RailRuleType railRuleType, RailShapeType railShapeType,
                                                            RailBusinessType railBusinessType, String railAreaJson,
                                                            String railReferenceNumber, String railReferenceName,
                                                            String railReferenceAddress,
                                                            String railReferenceSuperviseDepartId,
                                                            String railReferenceSuperviseDepartName,
                                                            String employeeIdCardNo,
                                                            Collection<ResourceType> resourceTypes) {
        RdSecurityStationRailMessageEntity entity = new RdSecurityStationRailMessageEntity();
        entity.setId(id);
        // A null event time stays null. Otherwise the Date's epoch milliseconds become a
        // Timestamp, so a java.util.Date and a java.sql.Date argument are handled the same way.
        entity.setEventTime(eventTime == null ? null : new Timestamp(eventTime.getTime()));
        entity.setEmployeeId(employeeId);
        entity.setEmployeeName(employeeName);
        entity.setOrganizationId(organizationId);
        entity.setCompanyName(companyName);
        entity.setGeoLocationJson(geoLocationJson);
        entity.setRailId(railId);
        entity.setRailName(railName);
        entity.setRailRuleType(railRuleType);
        entity.setRailShapeType(railShapeType);
        entity.setRailBusinessType(railBusinessType);
        entity.setRailAreaJson(railAreaJson);
        entity.setRailReferenceNumber(railReferenceNumber);
        entity.setRailReferenceName(railReferenceName);
        entity.setRailReferenceAddress(railReferenceAddress);
        entity.setRailReferenceSuperviseDepartId(railReferenceSuperviseDepartId);
        entity.setRailReferenceSuperviseDepartName(railReferenceSuperviseDepartName);
        entity.setEmployeeIdCardNo(employeeIdCardNo);
        // Folds the collection into the single int stored in calculated_resource_type. The
        // combining rule lives in ResourceType.getCalculatedResourceValue, so queries on this
        // column must use the same bit values.
        entity.setCalculatedResourceType(ResourceType.getCalculatedResourceValue(resourceTypes));
        return entity;
    }
}

/*
 * Describes creating an electronic fence for a station: its name, shape type and shaped location,
 * the station it belongs to, an active time window, a rule type, a note, the supervising
 * department and the owning organization. validate hands its checks to the static validateRail.
 * That method is package-private and takes only the fields it checks, so other code in this
 * package can apply the same rules without building this command. The fromStationManagement flag
 * is carried through unchanged.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.open.infrastructures.valueTypes.RdSecurityStationRailSnapshootValueType;

import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 创建驻勤点电子围栏
 */
public class CreateRdSecurityStationRailCommand extends CommandAbstract {
    private final String name;
    private final RailShapeType shapeType;
    /**
     * The shape geometry lives in a value type nested in the snapshot class. validateRail checks
     * shapeType but never shapedLocation, so a command with a shape type and a null location still
     * passes.
     */
    private final RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation;
    private final String stationId;
    private final String stationName;
    /**
     * Begin and end times bound the fence's period. validateRail requires both and rejects a begin
     * time after the end time, but equal times are allowed.
     */
    private final Date beginTime;
    private final Date endTime;
    private final RailRuleType ruleType;
    private final String note;
    private final String superviseDepartId;
    private final String superviseDepartName;
    private final String ownerOrganizationId;
    /**
     * 是否来自驻勤点管理(此时驻勤点名称与监管部门由调用方提供)
     */
    private final boolean fromStationManagement;

    public CreateRdSecurityStationRailCommand(String name, RailShapeType shapeType,
                                              RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation,
                                              String stationId, String stationName, Date beginTime, Date endTime,
                                              RailRuleType ruleType, String note, String superviseDepartId,
                                              String superviseDepartName, String ownerOrganizationId,
                                              boolean fromStationManagement) {
        this.name = name;
        this.shapeType = shapeType;
        this.shapedLocation = shapedLocation;
        this.stationId = stationId;
        this.stationName = stationName;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.ruleType = ruleType;
        this.note = note;
        this.superviseDepartId = superviseDepartId;
        this.superviseDepartName = superviseDepartName;
        this.ownerOrganizationId = ownerOrganizationId;
        this.fromStationManagement = fromStationManagement;
    }

    public static CreateRdSecurityStationRailCommand create(String name, RailShapeType shapeType,
                                                            RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation,
                                                            String stationId, String stationName, Date beginTime, Date endTime,
                                                            RailRuleType ruleType, String note, String superviseDepartId,
                                                            String superviseDepartName, String ownerOrganizationId,
                                                            boolean fromStationManagement) {
        return new CreateRdSecurityStationRailCommand(name, shapeType, shapedLocation, stationId, stationName,
                beginTime, endTime, ruleType, note, superviseDepartId, superviseDepartName, ownerOrganizationId,
                fromStationManagement);
    }

    @Override
    public void validate() {
        // Only name, shapeType, stationId, the two times and ruleType are passed on. stationName,
        // note, the department fields, the owner and fromStationManagement are not validated.
        validateRail(this.name, this.shapeType, this.stationId, this.beginTime, this.endTime, this.ruleType);
    }

    /**
     * Checks run in a fixed order and stop at the first failure by throwing
     * ArgumentTenantException: name, shape, rule type, station, then that both times are present,
     * then their order. Spring's StringUtils.hasLength treats null and the empty string as missing
     * but accepts whitespace, so a name of a single space passes.
     */
    static void validateRail(String name, RailShapeType shapeType, String stationId,
                             Date beginTime, Date endTime, RailRuleType ruleType) {
        if (!StringUtils.hasLength(name)) {
            throw new ArgumentTenantException("电子围栏的名称不能为空");
        }
        if (shapeType == null) {
            throw new ArgumentTenantException("电子围栏的形状不能为空");
        }
        if (ruleType == null) {
            throw new ArgumentTenantException("电子围栏的类型不能为空");
        }
        if (!StringUtils.hasLength(stationId)) {
            throw new ArgumentTenantException("电子围栏所属的驻勤点不能为空");
        }
        if (beginTime == null || endTime == null) {
            throw new ArgumentTenantException("电子围栏的开始时间和结束时间不能为空");
        }
        // Date.after is strict, so a begin of 10:00 with an end of 10:00 passes, while a begin of
        // 11:00 with an end of 10:00 throws. The null check above must come first, because calling
        // after with a null end time would throw a NullPointerException instead.
        if (beginTime.after(endTime)) {
            throw new ArgumentTenantException("电子围栏的开始时间不能晚于结束时间");
        }
    }

    public String getName() {
        return name;
    }

    public RailShapeType getShapeType() {
        return shapeType;
    }

    public RdSecurityStationRailSnapshootValueType.ShapedLocationValueType getShapedLocation() {
        return shapedLocation;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public RailRuleType getRuleType() {
        return ruleType;
    }

    public String getNote() {
        return note;
    }

    public String getSuperviseDepartId() {
        return superviseDepartId;
    }

    public String getSuperviseDepartName() {
        return superviseDepartName;
    }

    public String getOwnerOrganizationId() {
        return ownerOrganizationId;
    }

    public boolean isFromStationManagement() {
        return fromStationManagement;
    }
}

/*
 * Carries an edited electronic fence for a station: its shape type and located geometry, the
 * station, an active time window, a rule type, a note and the supervising department. validate
 * hands the name, shape type, station id, time window and rule type to
 * CreateRdSecurityStationRailCommand.validateRail, so the create and update commands share one set
 * of rail checks. The geometry, note, station name, department fields and fromStationManagement
 * are not passed to it, so validate does not check them.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.open.infrastructures.valueTypes.RdSecurityStationRailSnapshootValueType;

import java.util.Date;

/**
 * 修改驻勤点电子围栏
 */
public class UpdateRdSecurityStationRailCommand extends CommandAbstract {
    /**
     * Primitive long, so the rail id cannot be null. validateRail is not given the id, so a zero
     * id is not rejected by validate.
     */
    private final long id;
    private final String name;
    private final RailShapeType shapeType;
    /**
     * Geometry of the rail, typed by the nested ShapedLocationValueType. It is not given to
     * validateRail, so validate checks nothing about it or about whether it agrees with shapeType.
     */
    private final RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation;
    private final String stationId;
    private final String stationName;
    /**
     * beginTime and endTime are mutable java.util.Date objects stored by reference, so changes the
     * caller makes to them after construction affect this command too.
     */
    private final Date beginTime;
    private final Date endTime;
    private final RailRuleType ruleType;
    private final String note;
    private final String superviseDepartId;
    private final String superviseDepartName;
    /**
     * 是否来自驻勤点管理(此时驻勤点名称与监管部门由调用方提供)
     */
    private final boolean fromStationManagement;

    /**
     * Takes thirteen positional arguments with several adjacent Strings (stationId then
     * stationName, superviseDepartId then superviseDepartName) and two adjacent Dates, so argument
     * order must be checked by eye. create forwards them in the same order.
     */
    public UpdateRdSecurityStationRailCommand(long id, String name, RailShapeType shapeType,
                                              RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation,
                                              String stationId, String stationName, Date beginTime, Date endTime,
                                              RailRuleType ruleType, String note, String superviseDepartId,
                                              String superviseDepartName, boolean fromStationManagement) {
        this.id = id;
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
        this.fromStationManagement = fromStationManagement;
    }

    public static UpdateRdSecurityStationRailCommand create(long id, String name, RailShapeType shapeType,
                                                            RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation,
                                                            String stationId, String stationName, Date beginTime, Date endTime,
                                                            RailRuleType ruleType, String note, String superviseDepartId,
                                                            String superviseDepartName, boolean fromStationManagement) {
        return new UpdateRdSecurityStationRailCommand(id, name, shapeType, shapedLocation, stationId, stationName,
                beginTime, endTime, ruleType, note, superviseDepartId, superviseDepartName, fromStationManagement);
    }

    @Override
    public void validate() {
        // Delegates to the static helper shared with the create command, passing only six fields.
        // Whatever that helper throws propagates out of validate unchanged, because nothing here
        // catches it.
        CreateRdSecurityStationRailCommand.validateRail(this.name, this.shapeType, this.stationId,
                this.beginTime, this.endTime, this.ruleType);
    }

    public long getId() {
        return id;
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

    public boolean isFromStationManagement() {
        return fromStationManagement;
    }
}

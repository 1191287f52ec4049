/*
 * Describes one electronic fence for a duty station: its shape kind and shaped coordinates, an
 * active time window, a rule type, a note, and the supervising department by both id and name.
 * Nothing here checks that shapedLocation fits shapeType or that beginTime precedes endTime.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.open.infrastructures.valueTypes.RdSecurityStationRailSnapshootValueType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "RdSecurityStationRailRequest", title = "驻勤点电子围栏")
public class RdSecurityStationRailRequest extends RequestAbstract {
    @Schema(name = "name", title = "名称")
    private String name;

    @Schema(name = "shapeType", title = "形状: Circle=圆形; Crib=框形状; Polygon=多边形")
    private RailShapeType shapeType;

    /**
     * Coordinates use the nested value type from RdSecurityStationRailSnapshootValueType, so the
     * request body takes that type's JSON shape.
     */
    @Schema(name = "shapedLocation", title = "坐标及类型")
    private RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation;

    @Schema(name = "stationId", title = "驻勤点id")
    private String stationId;

    @Schema(name = "beginTime", title = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginTime;

    @Schema(name = "endTime", title = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    @Schema(name = "ruleType", title = "围栏类型")
    private RailRuleType ruleType;

    @Schema(name = "note", title = "备注")
    private String note;

    /**
     * Id and name travel side by side and are not cross-checked here.
     */
    @Schema(name = "superviseDepartId", title = "监管部门Id")
    private String superviseDepartId;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;
}

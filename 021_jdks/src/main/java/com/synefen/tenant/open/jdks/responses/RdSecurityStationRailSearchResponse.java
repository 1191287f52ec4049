/*
 * Turns one electronic-fence search hit into a fixed, JSON-ready record, converting the numeric
 * id, the Date times and the shape enum into strings a client can show. The constructor branches
 * on the search model. For SecurityResource it fills only id, shape, location and organization and
 * leaves the rest null, and @JsonInclude NON_NULL drops those nulls from the JSON. For any other
 * model it sets every field, formats both times and derives shapeTypeText from the shape. Callers
 * use create or the public constructor, which take the same arguments in the same order.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.open.infrastructures.valueTypes.RdSecurityStationRailSnapshootValueType;
import com.synefen.tenant.open.jdks.requests.RdSecurityStationRailSearchRequest;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

import java.text.SimpleDateFormat;
import java.util.Date;

@Schema(name = "RdSecurityStationRailSearchResponse", title = "RdSecurityStationRailSearchResponse 电子围栏搜索结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RdSecurityStationRailSearchResponse extends ResponseAbstract {
    @Schema(name = "id", title = "电子围栏id")
    private final String id;

    @Schema(name = "name", title = "名称")
    private final String name;


    @Schema(name = "shapeType", title = "形状: Circle=圆形; Crib=框形状; Polygon=多边形")
    private final RailShapeType shapeType;

    @Schema(name = "shapedLocation", title = "坐标及类型")
    private final RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation;

    @Schema(name = "stationId", title = "驻勤点id")
    private final String stationId;

    @Schema(name = "stationName", title = "驻勤点名称")
    private final String stationName;

    @Schema(name = "organizationId", title = "所属驻勤点的组织id")
    private final String organizationId;

    @Schema(name = "beginTime", title = "开始时间")
    private final String beginTime;

    @Schema(name = "endTime", title = "结束时间")
    private final String endTime;

    @Schema(name = "ruleType", title = "围栏类型")
    private final RailRuleType ruleType;

    @Schema(name = "note", title = "备注")
    private final String note;

    @Schema(name = "shapeTypeText", title = "形状-文本: Circle=圆形; Crib=框形状; Polygon=多边形")
    private final String shapeTypeText;

    /**
     * Worked out from ruleType on each call rather than stored. A null ruleType gives "", so in
     * SecurityResource mode the JSON still carries an empty string here, because NON_NULL drops
     * only nulls.
     */
    @Schema(name = "ruleTypeText", title = "围栏类型-文本")
    public String getRuleTypeText() {
        return ruleType == null ? "" : ruleType.getTypeName();
    }

    /**
     * 供Dubbo(hessian)反序列化: 字段随后由数据填充
     */
    private RdSecurityStationRailSearchResponse() {
        // Passing SecurityResource sends the constructor down the branch that never formats dates
        // or switches on the shape, so the null arguments cannot throw; id 0 becomes "0".
        this(RdSecurityStationRailSearchRequest.SearchModel.SecurityResource, 0, null, null, null, null, null, null, null, null, null, null);
    }

    public RdSecurityStationRailSearchResponse(RdSecurityStationRailSearchRequest.SearchModel model,
                                               final long id,
                                               final String name,
                                               final RailShapeType shapeType,
                                               final RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation,
                                               final String stationId,
                                               final String stationName,
                                               final Date beginTime,
                                               final Date endTime,
                                               final RailRuleType ruleType,
                                               final String note,
                                               final String organizationId) {

        // id is a primitive long, so it can never be null; 42 becomes "42".
        this.id = String.valueOf(id);
        // Must be assigned before the switch below, which reads it back through getShapeType().
        this.shapeType = shapeType;
        this.shapedLocation = shapedLocation;
        this.organizationId = organizationId;
        // Only this branch fills the descriptive fields; the SecurityResource model gets only
        // identity, shape and location.
        if (model != RdSecurityStationRailSearchRequest.SearchModel.SecurityResource) {
            this.stationId = stationId;
            this.ruleType = ruleType;
            this.name = name;
            this.stationName = stationName;
            // A new formatter is made for each call, so no instance is shared between threads; it
            // uses the JVM default time zone. beginTime and endTime must be non-null here, since
            // formatting null throws NullPointerException.
            var format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.beginTime = format.format(beginTime);
            this.endTime = format.format(endTime);
            this.note = note;
            // shapeType must be non-null on this path, because switching on a null enum throws
            // NullPointerException.
            switch (this.getShapeType()) {
                case Crib:
                    this.shapeTypeText = "框形状";
                    break;
                case Polygon:
                    this.shapeTypeText = "多边形";
                    break;
                case Circle:
                    this.shapeTypeText = "圆形";
                    break;
                // Reached only by enum constants other than these three, which get an empty label.
                default:
                    this.shapeTypeText = "";
                    break;
            }

        } else {
            // Every final field must be assigned on both branches, so the unused ones are set to
            // null explicitly; NON_NULL then leaves them out of the JSON.
            this.name = null;
            this.stationId = null;
            this.ruleType = null;
            this.stationName = null;
            this.beginTime = null;
            this.endTime = null;
            this.note = null;
            this.shapeTypeText = null;
        }


    }

    /**
     * Passes every argument to the public constructor unchanged, so the same non-null rules apply.
     */
    public static RdSecurityStationRailSearchResponse create(
            final RdSecurityStationRailSearchRequest.SearchModel model,
            final long id,
            final String name,
            final RailShapeType shapeType,
            final RdSecurityStationRailSnapshootValueType.ShapedLocationValueType shapedLocation,
            final String stationId,
            final String stationName,
            final Date beginTime,
            final Date endTime,
            final RailRuleType ruleType,
            final String note,
            final String organizationId) {
        return new RdSecurityStationRailSearchResponse(model, id, name, shapeType, shapedLocation, stationId, stationName, beginTime, endTime, ruleType, note, organizationId);
    }

    public String getId() {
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

    public String getOrganizationId() {
        return organizationId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public RailRuleType getRuleType() {
        return ruleType;
    }

    public String getNote() {
        return note;
    }

    public String getShapeTypeText() {
        return shapeTypeText;
    }
}

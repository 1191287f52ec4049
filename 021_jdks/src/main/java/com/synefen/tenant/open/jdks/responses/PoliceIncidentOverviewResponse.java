/*
 * Detail of one reported police incident or lead. It holds the reporter with ID number and
 * organization, the duty station and supervising department, classification, narrative fields, a
 * scene picture and the processing outcome. Every field is a String, so times and enum-like values
 * reach the client as already-formatted text. Lombok generates the accessors, and equality covers
 * only these fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "PoliceIncidentOverviewResponse", title = "警情详情")
public class PoliceIncidentOverviewResponse extends ResponseAbstract {
    @Schema(name = "id", title = "警情Id")
    private String id;

    @Schema(name = "name", title = "线索标题")
    private String name;

    @Schema(name = "tenantUserName", title = "上报人")
    private String tenantUserName;

    @Schema(name = "idNumber", title = "上报人身份证")
    private String idNumber;

    @Schema(name = "organizationName", title = "上报人组织")
    private String organizationName;

    @Schema(name = "securityStationName", title = "驻勤点名称")
    private String securityStationName;

    @Schema(name = "securityStationAddress", title = "驻勤点地址")
    private String securityStationAddress;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    /**
     * Type, level and status are plain strings rather than enums, so this class enforces no set of
     * allowed values.
     */
    @Schema(name = "policeEventType", title = "事件类型")
    private String policeEventType;

    @Schema(name = "policeEventLevel", title = "事件级别")
    private String policeEventLevel;

    @Schema(name = "policeEventStatus", title = "处理状态")
    private String policeEventStatus;

    @Schema(name = "reason", title = "事件起因/线索内容")
    private String reason;

    @Schema(name = "actionTaken", title = "已采取措施")
    private String actionTaken;

    @Schema(name = "actionTendency", title = "发展趋势")
    private String actionTendency;

    /**
     * address is the event location, while location holds the alarm or lead address; both are free
     * text.
     */
    @Schema(name = "address", title = "事件地址")
    private String address;

    @Schema(name = "location", title = "报警地址/线索地址")
    private String location;

    @Schema(name = "sceneUrl", title = "现场图片")
    private String sceneUrl;

    @Schema(name = "createdTime", title = "上报时间")
    private String createdTime;

    /**
     * The fields from processedTime onward describe the handling step and are separate from the
     * report fields above.
     */
    @Schema(name = "processedTime", title = "处理时间")
    private String processedTime;

    @Schema(name = "processedUserName", title = "处理人")
    private String processedUserName;

    @Schema(name = "processedSuggestion", title = "处理意见")
    private String processedSuggestion;

    @Schema(name = "processedLocaleGuidance", title = "现场指导")
    private String processedLocaleGuidance;
}

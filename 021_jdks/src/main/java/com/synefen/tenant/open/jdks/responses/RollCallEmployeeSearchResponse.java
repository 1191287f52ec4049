/*
 * Turns one raw roll-call record for an employee into display values: the numeric id becomes text,
 * the integer type and status codes become Chinese labels, and the creation timestamp becomes both
 * a date-time string and a date-only string. The labels come from RollCallType and RollCallStatus
 * helpers, which turn each int into a collection of selected values. The constructor then picks a
 * single label by a fixed precedence. Every other field is copied through unchanged, and all
 * fields are final.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collection;

@Schema(name = "RollCallEmployeeSearchResponse", title = "我的被点名记录")
public class RollCallEmployeeSearchResponse extends ResponseAbstract {
    @Schema(name = "rollCallId", title = "点名Id")
    private final String rollCallId;
    @Schema(name = "callStatusLabel", title = "点名类型/状态的中文描述")
    private final String callStatusLabel;
    @Schema(name = "callTypeLabel", title = "点名类型/状态的中文描述")
    private final String callTypeLabel;
    @Schema(name = "actionOrganizationName", title = "发起点名的单位(派出所或者单位)")
    private final String actionOrganizationName;
    @Schema(name = "securityStationId", title = "所在驻勤点Id")
    private final String securityStationId;
    @Schema(name = "securityStationName", title = "所在驻勤点")
    private final String securityStationName;
    @Schema(name = "calledEmployeeId", title = "被点名的人员的职员Id")
    private final String calledEmployeeId;
    @Schema(name = "calledEmployeeName", title = "被点名的人员的姓名")
    private final String calledEmployeeName;
    @Schema(name = "calledTenantUserId", title = "被点名的人的Id")
    private final String calledTenantUserId;

    @Schema(name = "stationResponsible", title = "是否为驻勤点负责人")
    private final boolean stationResponsible;

    @Schema(name = "tencentUserId", title = "音视频的腾讯UserId")
    private final String calledTencentUserId;

    @Schema(name = "calledOrganizationId", title = "被点名的人所在的企业Id")
    private final String calledOrganizationId;

    @Schema(name = "calledOrganizationName", title = "被点名的人所在的企业名称")
    private final String calledOrganizationName;

    @Schema(name = "createdTime", title = "点名时间")
    private final String createdTime;

    @Schema(name = "createdDate", title = "点名日期")
    private final String createdDate;

    @Schema(name = "superviseDepartId", title = "辖区Id")
    private final String superviseDepartId;


    /**
     * 供调用结果的反序列化(hessian)使用, 随后由其设置各字段
     */
    private RollCallEmployeeSearchResponse() {
        // Timestamp(0) is passed instead of null so that both date formatters have a value to
        // format; the null id becomes the text "null", and codes 0 go through the same label logic
        // as real codes.
        this(null, new Timestamp(0), 0, 0, null, null, null, null, null, null, null, null, null, null, false);
    }

    public RollCallEmployeeSearchResponse(final Long rollCallId,
                                          final Timestamp createdTime,
                                          final int callType,
                                          final int callStatus,
                                          final String actionOrganizationName,
                                          final String securityStationId,
                                          final String securityStationName,
                                          final String superviseDepartId,
                                          final String calledEmployeeId,
                                          final String calledEmployeeName,
                                          final String calledTenantUserId,
                                          final String calledTencentUserId,
                                          final String calledOrganizationId,
                                          final String calledOrganizationName,
                                          final boolean stationResponsible) {
        // rollCallId is a boxed Long, so String.valueOf(Object) is chosen and a null gives the
        // text "null" rather than an exception.
        this.rollCallId = String.valueOf(rollCallId);
        var callStatuses = RollCallStatus.getSelectedRollCallStatuses(callStatus);
        // Default label, kept only when none of the status checks below match.
        StringBuilder result = new StringBuilder("点名中");
        var types = RollCallType.getSelectedRollCallTypes(callType);
        // The supervision label is chosen when Dispatch is selected; any other set of types,
        // including an empty one, gets the rotation label.
        if (types.contains(RollCallType.Dispatch)) {
            this.callTypeLabel = "督导点名";
        } else {
            this.callTypeLabel = "点名轮询";
        }

        // Each matching check replaces the whole buffer, so the last match wins. The order of
        // priority, highest first, is DispatchFailed, DispatchSuccess, RollCallFailed,
        // RollCallSuccess, DispatchInit, then the default. For example, statuses {RollCallSuccess,
        // DispatchFailed} give 督导点名失败, so reordering these checks changes the labels.
        if (callStatuses.contains(RollCallStatus.DispatchInit)) {
            result.replace(0, result.length(), "督导点名中");
        }
        if (callStatuses.contains(RollCallStatus.RollCallSuccess)) {
            result.replace(0, result.length(), "点名成功");
        }
        if (callStatuses.contains(RollCallStatus.RollCallFailed)) {
            result.replace(0, result.length(), "点名失败");
        }
        if (callStatuses.contains(RollCallStatus.DispatchSuccess)) {
            result.replace(0, result.length(), "督导点名成功");
        }
        if (callStatuses.contains(RollCallStatus.DispatchFailed)) {
            result.replace(0, result.length(), "督导点名失败");
        }
        this.callStatusLabel = result.toString();
        this.actionOrganizationName = actionOrganizationName;
        this.securityStationId = securityStationId;
        this.securityStationName = securityStationName;
        // createdTime must be non-null. Both strings use the JVM default time zone and come from
        // the same instant, so createdDate always equals the first ten characters of createdTime.
        this.createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdTime);
        this.createdDate = new SimpleDateFormat("yyyy-MM-dd").format(createdTime);
        this.superviseDepartId = superviseDepartId;
        this.calledEmployeeId = calledEmployeeId;
        this.calledEmployeeName = calledEmployeeName;
        this.calledTenantUserId = calledTenantUserId;
        this.calledTencentUserId = calledTencentUserId;
        this.calledOrganizationId = calledOrganizationId;
        this.calledOrganizationName = calledOrganizationName;
        // Stored as a primitive, so it defaults to false and can never be null in the JSON.
        this.stationResponsible = stationResponsible;
    }

    /**
     * Passes all fifteen arguments to the public constructor in the same order; swapping two
     * adjacent String parameters would compile but mislabel the fields.
     */
    public static RollCallEmployeeSearchResponse create(
            final Long rollCallId,
            final Timestamp createdTime,
            final int callType,
            final int callStatus,
            final String actionOrganizationName,
            final String securityStationId,
            final String securityStationName,
            final String superviseDepartId,
            final String calledEmployeeId,
            final String calledEmployeeName,
            final String calledTenantUserId,
            final String calledTencentUserId,
            final String calledOrganizationId,
            final String calledOrganizationName,
            final boolean stationResponsible) {
        return new RollCallEmployeeSearchResponse(rollCallId, createdTime, callType, callStatus, actionOrganizationName, securityStationId, securityStationName, superviseDepartId, calledEmployeeId, calledEmployeeName, calledTenantUserId, calledTencentUserId, calledOrganizationId, calledOrganizationName, stationResponsible);
    }

    public String getRollCallId() {
        return rollCallId;
    }

    public String getCallStatusLabel() {
        return callStatusLabel;
    }

    public String getCallTypeLabel() {
        return callTypeLabel;
    }

    public String getActionOrganizationName() {
        return actionOrganizationName;
    }

    public String getSecurityStationId() {
        return securityStationId;
    }

    public String getSecurityStationName() {
        return securityStationName;
    }

    public String getCalledEmployeeId() {
        return calledEmployeeId;
    }

    public String getCalledEmployeeName() {
        return calledEmployeeName;
    }

    public String getCalledTenantUserId() {
        return calledTenantUserId;
    }

    /**
     * A boolean getter named with the is prefix, which JSON bean naming maps to the property
     * stationResponsible.
     */
    public boolean isStationResponsible() {
        return stationResponsible;
    }

    public String getCalledTencentUserId() {
        return calledTencentUserId;
    }

    public String getCalledOrganizationId() {
        return calledOrganizationId;
    }

    public String getCalledOrganizationName() {
        return calledOrganizationName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getSuperviseDepartId() {
        return superviseDepartId;
    }
}

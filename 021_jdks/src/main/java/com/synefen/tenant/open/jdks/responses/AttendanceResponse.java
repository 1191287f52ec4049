/*
 * Single attendance record: who signed in or out, at which point and address, and at what
 * coordinates and time. The point is named by the pair referenceType and referenceNumber, so the
 * number is read together with its type.
 */
package com.synefen.tenant.open.jdks.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "AttendanceResponse", title = "考勤记录")
public class AttendanceResponse extends ResponseAbstract {
    @Schema(name = "id", title = "记录Id")
    private String id;

    @Schema(name = "tenantEmployeeId", title = "职员Id")
    private String tenantEmployeeId;

    @Schema(name = "name", title = "姓名")
    private String name;

    @Schema(name = "recordStatus", title = "状态：SignIn 签到，SignOut 签退")
    private RecordStatus recordStatus;

    @Schema(name = "referenceType", title = "点位类型")
    private ReferenceType referenceType;

    @Schema(name = "referenceNumber", title = "点位Id")
    private String referenceNumber;

    @Schema(name = "address", title = "签到地址")
    private String address;

    /**
     * Boxed Doubles, so a record without a position leaves both null instead of 0.0.
     */
    @Schema(name = "latitude", title = "纬度 y")
    private Double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private Double longitude;

    /**
     * Written with the second-precision pattern; milliseconds are dropped and the mapper's zone
     * applies.
     */
    @Schema(name = "createdTime", title = "签到时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdTime;
}

/*
 * Per-employee attendance summary row returned to callers: the day, the employee and their
 * organization, duty station and supervising department, and sign-in and sign-out counts. Equality
 * ignores ResponseAbstract's fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "AttendanceEmpReaderResponse", title = "人员考勤统计")
public class AttendanceEmpReaderResponse extends ResponseAbstract {
    /**
     * Labeled a date but written with the full time pattern, so the output carries hours, minutes
     * and seconds.
     */
    @Schema(name = "createdDate", title = "日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdDate;

    @Schema(name = "tenantEmployeeId", title = "职员Id")
    private String tenantEmployeeId;

    @Schema(name = "empName", title = "姓名")
    private String empName;

    @Schema(name = "comName", title = "组织名称")
    private String comName;

    @Schema(name = "securityStationName", title = "驻勤点名称")
    private String securityStationName;

    @Schema(name = "securityStationAddress", title = "驻勤点地址")
    private String securityStationAddress;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    /**
     * Primitive ints, so a row with no records shows 0, never null.
     */
    @Schema(name = "signInCount", title = "签到次数")
    private int signInCount;

    @Schema(name = "signOutCount", title = "签退次数")
    private int signOutCount;
}

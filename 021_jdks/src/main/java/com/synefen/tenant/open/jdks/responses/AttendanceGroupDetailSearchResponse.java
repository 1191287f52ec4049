/*
 * Flat row for one attendance record in a group view: the employee's identity and organization,
 * the record's status, time and address, and the duty station, department and project, each given
 * by id and display text.
 */
package com.synefen.tenant.open.jdks.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "AttendanceGroupDetailSearchResponse", title = "考勤组详情")
public class AttendanceGroupDetailSearchResponse extends ResponseAbstract {
    @Schema(name = "employeeId", title = "职员Id")
    private String employeeId;

    @Schema(name = "name", title = "姓名")
    private String name;

    @Schema(name = "idCard", title = "身份证")
    private String idCard;

    @Schema(name = "securityCertificateNo", title = "保安员证号")
    private String securityCertificateNo;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "companyName", title = "组织名称")
    private String companyName;

    /**
     * Bound by enum constant name, SignIn or SignOut.
     */
    @Schema(name = "status", title = "状态：SignIn 签到，SignOut 签退")
    private RecordStatus status;

    /**
     * Written with the second-precision pattern in the mapper's zone, as no timezone is set.
     */
    @Schema(name = "createdTime", title = "签到时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdTime;

    @Schema(name = "address", title = "签到地址")
    private String address;

    @Schema(name = "securityStationId", title = "驻勤点Id")
    private String securityStationId;

    @Schema(name = "securityStationName", title = "驻勤点名称")
    private String securityStationName;

    @Schema(name = "securityStationAddress", title = "驻勤点地址")
    private String securityStationAddress;

    /**
     * The department pair uses the securityDepart prefix, while other responses here use
     * superviseDepart; JSON keys follow these field names.
     */
    @Schema(name = "securityDepartId", title = "监管部门Id")
    private String securityDepartId;

    @Schema(name = "securityDepartName", title = "监管部门名称")
    private String securityDepartName;

    @Schema(name = "projectId", title = "项目Id")
    private String projectId;

    @Schema(name = "projectName", title = "项目名称")
    private String projectName;

    @Schema(name = "projectCompanyName", title = "项目所属组织")
    private String projectCompanyName;

    /**
     * Extra details kept as a raw JSON string; this class does not parse it.
     */
    @Schema(name = "extendJsonInfo", title = "扩展信息(JSON)")
    private String extendJsonInfo;
}

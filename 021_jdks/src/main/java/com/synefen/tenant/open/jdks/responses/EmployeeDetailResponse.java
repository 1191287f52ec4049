/*
 * Full profile of one employee for a detail view. It holds personal data, certificate number, hire
 * date, organization, duty station, supervising department, three enum states and a map position.
 * Jackson reads and writes it through the Lombok-generated getters and setters. Equality compares
 * only the fields declared in this class.
 */
package com.synefen.tenant.open.jdks.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.EmploymentStatus;
import com.synefen.tenant.open.infrastructures.enums.OccupationType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "EmployeeDetailResponse", title = "人员详情")
public class EmployeeDetailResponse extends ResponseAbstract {
    @Schema(name = "id", title = "职员Id")
    private String id;

    /**
     * A login-level user id kept apart from the employee id above; TenantUserContext.UserModel
     * likewise holds both an id and an employeeId.
     */
    @Schema(name = "tenantUserId", title = "用户Id")
    private String tenantUserId;

    @Schema(name = "name", title = "姓名")
    private String name;

    @Schema(name = "sex", title = "性别")
    private Sex sex;

    @Schema(name = "idCardNo", title = "身份证")
    private String idCardNo;

    @Schema(name = "headPhoto", title = "头像")
    private String headPhoto;

    @Schema(name = "contact", title = "联系方式")
    private String contact;

    @Schema(name = "securityCertificateNo", title = "保安员证号")
    private String securityCertificateNo;

    /**
     * Jackson writes this date as text in the given pattern with a 24-hour clock, not as epoch
     * milliseconds. Incoming JSON must use the same pattern to parse.
     */
    @Schema(name = "hiredDate", title = "入职日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date hiredDate;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "companyName", title = "组织名称")
    private String companyName;

    @Schema(name = "securityStationId", title = "驻勤点Id")
    private String securityStationId;

    @Schema(name = "securityStationName", title = "驻勤点名称")
    private String securityStationName;

    @Schema(name = "superviseDepartId", title = "监管部门Id")
    private String superviseDepartId;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    @Schema(name = "occupationType", title = "职业类型")
    private OccupationType occupationType;

    @Schema(name = "status", title = "在职状态")
    private EmploymentStatus status;

    @Schema(name = "dutyStatus", title = "签到状态")
    private DutySignInType dutyStatus;

    /**
     * These are boxed Double rather than double, so an employee with no known position serializes
     * as null instead of 0.0. The y and x in the titles map latitude to the vertical axis and
     * longitude to the horizontal one.
     */
    @Schema(name = "latitude", title = "纬度 y")
    private Double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private Double longitude;
}

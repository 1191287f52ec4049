/*
 * Holds the filter criteria for an attendance search as a mutable bean. Jackson fills it from the
 * request body, Lombok's @Data supplies the getters and setters that binding and callers use, and
 * the Swagger annotations document each field. Any shared search fields come from the parent
 * class.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;
import java.util.Date;

/**
 * The schema is published as AttendanceAdvanceSearchRequest, not under the class name. Both dates
 * are parsed with the 24-hour HH pattern in GMT+8, so a time of 08:00:00 sent here is midnight
 * UTC. A value in any other layout fails binding.
 */
@Data
@Schema(name = "AttendanceAdvanceSearchRequest", title = "高级高级筛选条件")
public class AttendanceGroupSearchRequest extends SearchDeskRequestAbstract {
    /** 人员姓名 */
    @Schema(name = "name", title = "人员姓名")
    private String name;
    /** 公司名称 */
    @Schema(name = "companyName", title = "公司名称")
    private String companyName;
    /** 驻勤点名称 */
    @Schema(name = "securityStationName", title = "驻勤点名称")
    private String securityStationName;
    /** 监管机构ID */
    @Schema(name = "superviseDepartIds", title = "监管机构ID")
    private Collection<String> superviseDepartIds;

    /** 签到日期 */
    @Schema(name = "createdStarDate", title = "签到日期 yyyy-MM-dd hh:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern="yyyy-MM-dd HH:mm:ss")
    private Date createdStarDate;
    /** 签到日期 */
    @Schema(name = "createdEndDate", title = "签到日期 yyyy-MM-dd hh:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern="yyyy-MM-dd HH:mm:ss")
    private Date createdEndDate;
    /** 身份证号 */
    @Schema(name = "idCardNo", title = "身份证号")
    private String idCardNo;
    /**
     * 过滤;持证或未持证(true:持证;false:未持证；为空不过滤)
     */
    @Schema(name = "hasSecurityCertificateNo",
            title = "null=未选中; true=持证; false=未持证")
    private Boolean hasSecurityCertificateNo;

    /**
     * 签到状态
     */
    @Schema(name = "recordStatuses",
            title = "签到状态; 多选; SignIn=签到;SignOut=签退; ")
    private Collection<RecordStatus> recordStatuses;

    /** 项目名称 */
    @Schema(name = "projectName", title = "项目名称")
    private String projectName;
}

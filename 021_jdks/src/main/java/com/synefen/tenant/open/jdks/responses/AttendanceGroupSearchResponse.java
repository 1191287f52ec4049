/*
 * Per-employee row of an attendance group listing: identity, organization, a record count, a
 * status value given as text, and the project with its owning organization.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "AttendanceGroupSearchResponse", title = "考勤组(按人员)")
public class AttendanceGroupSearchResponse extends ResponseAbstract {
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
     * Plain String rather than the RecordStatus enum used by the detail row, so any text the
     * producer builds passes through unchanged.
     */
    @Schema(name = "recordStatusContactValue", title = "签到状态")
    private String recordStatusContactValue;

    /**
     * Primitive int, 0 when nothing sets it.
     */
    @Schema(name = "countOfRecords", title = "记录数")
    private int countOfRecords;

    @Schema(name = "projectName", title = "项目名称")
    private String projectName;

    @Schema(name = "projectCompanyName", title = "项目所属组织")
    private String projectCompanyName;
}

/*
 * Flat result row for the advanced employee search. It holds identity and contact text, the owning
 * organization and duty station by id and name, the supervising department by name, and three enum
 * states. Lombok generates the getters, setters and toString. Equality and hashCode cover only the
 * fields declared here, because callSuper is false.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.EmploymentStatus;
import com.synefen.tenant.open.infrastructures.enums.OccupationType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "EmployeeAdvanceResponse", title = "人员(高级搜索)")
public class EmployeeAdvanceResponse extends ResponseAbstract {
    @Schema(name = "id", title = "职员Id")
    private String id;

    @Schema(name = "name", title = "姓名")
    private String name;

    @Schema(name = "idCardNo", title = "身份证")
    private String idCardNo;

    @Schema(name = "contact", title = "联系方式")
    private String contact;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "companyName", title = "组织名称")
    private String companyName;

    /**
     * The duty station comes as both id and name, while the supervising department has only a name
     * here; EmployeeDetailResponse also carries its id.
     */
    @Schema(name = "securityStationId", title = "驻勤点Id")
    private String securityStationId;

    @Schema(name = "securityStationName", title = "驻勤点名称")
    private String securityStationName;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    @Schema(name = "occupationType", title = "职业类型")
    private OccupationType occupationType;

    @Schema(name = "status", title = "在职状态")
    private EmploymentStatus status;

    /**
     * Sign-in state uses DutySignInType and is kept apart from employment state in status, so an
     * employee can be employed and not signed in.
     */
    @Schema(name = "dutyStatus", title = "签到状态")
    private DutySignInType dutyStatus;
}

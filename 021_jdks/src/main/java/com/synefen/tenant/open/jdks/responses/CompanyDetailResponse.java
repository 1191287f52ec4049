/*
 * Detail view of one organization: identity and legal contact, business scope, supervision area,
 * status, head counts and a coordinate pair. Equality ignores ResponseAbstract's fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.CompanyStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "CompanyDetailResponse", title = "组织详情")
public class CompanyDetailResponse extends ResponseAbstract {
    @Schema(name = "id", title = "组织Id")
    private String id;

    @Schema(name = "name", title = "组织名称")
    private String name;

    @Schema(name = "legal", title = "法人")
    private String legal;

    @Schema(name = "legalTelephone", title = "法人电话")
    private String legalTelephone;

    @Schema(name = "serviceScope", title = "服务范围")
    private String serviceScope;

    @Schema(name = "industry", title = "行业")
    private String industry;

    @Schema(name = "institutional", title = "机构类型")
    private String institutional;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    /**
     * A code string kept beside the department name; nothing here links the two.
     */
    @Schema(name = "superviseRegionCode", title = "监管区域编码")
    private String superviseRegionCode;

    @Schema(name = "status", title = "组织状态")
    private CompanyStatus status;

    /**
     * Counts are boxed Longs, so a count that was not filled in is null rather than 0, and callers
     * must check before unboxing.
     */
    @Schema(name = "countOfActivityStation", title = "驻勤点数")
    private Long countOfActivityStation;

    @Schema(name = "countOfSecurityMan", title = "保安人数")
    private Long countOfSecurityMan;

    @Schema(name = "countOfMan", title = "人数")
    private Long countOfMan;

    /**
     * Per its title, only filled when online employees were asked for; otherwise it stays null.
     */
    @Schema(name = "countOfOnlineEmployee", title = "在线人数; 仅在要求包含在线员工时有值")
    private Long countOfOnlineEmployee;

    /**
     * Boxed, so an organization without a position leaves both coordinates null.
     */
    @Schema(name = "latitude", title = "纬度 y")
    private Double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private Double longitude;
}

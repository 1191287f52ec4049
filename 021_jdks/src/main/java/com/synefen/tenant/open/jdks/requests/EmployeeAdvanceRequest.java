/*
 * Holds the advanced filters for searching security guards on top of the fields inherited from
 * SearchDeskRequestAbstract; Lombok's @Data supplies accessors, equals, hashCode and toString, and
 * each @Schema describes a field for the OpenAPI docs.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

/**
 *  EmployeeAdvanceRequest
 * 保安员根据条件搜索
 */
@lombok.Data
@Schema(name = "EmployeeAdvanceRequest", title = "EmployeeAdvanceRequest 高级筛选条件")
public class EmployeeAdvanceRequest extends SearchDeskRequestAbstract {

    @Schema(name = "companyName", title = "公司名称")
    private String companyName;

    @Schema(name = "name", title = "姓名")
    private String name;

    @Schema(name = "idCardNo", title = "证件号")
    private String idCardNo;

    /**
     * Multi-select, so it holds several supervising department ids, and it stays null until set.
     */
    @Schema(name = "superviseDepartIds", title = "监管机构：多选")
    private Collection<String> superviseDepartIds;

    @Schema(name = "securityStationName", title = "所在驻勤点")
    private String securityStationName;

    @Schema(name = "projectId", title = "所属项目;从项目跳转过来")
    private String projectId;
}

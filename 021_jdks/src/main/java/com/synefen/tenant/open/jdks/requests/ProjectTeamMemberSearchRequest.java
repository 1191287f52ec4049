/*
 * Filters for searching project team members by ID card number, person type, company name and
 * project ID, extending the common search base.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is false, equals and hashCode compare only these four fields, so requests
 * differing only in inherited search fields are equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Schema(name = "ProjectAdvanceSearchRequest", title = "业务管理-临保项目搜索")
public class ProjectTeamMemberSearchRequest extends SearchRequestAbstract {
    /**
     * 身份证
     */
    @Schema(name = "idCardNo", title = "身份证")
    private String idCardNo;
    /**
     * 人员类型
     */
    @Schema(name = "personType", title = "人员类型")
    private String personType;

    /**
     * 企业名称
     */
    @Schema(name = "companyName", title = "所属公司")
    private String companyName;

    /**
     * 项目ID
     */
    @Schema(name = "projectId", title = "所属项目Id")
    private String projectId;
}

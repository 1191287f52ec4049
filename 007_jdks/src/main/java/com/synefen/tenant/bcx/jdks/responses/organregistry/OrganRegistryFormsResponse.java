/*
 * Response model that combines an institution registration form binding with the page it points
 * to. The first group of fields describes the binding: the institution, industry and region codes,
 * the pageId, the reference type and number, and the creator. The second group copies the bound
 * page's own fields.
 */
package com.synefen.tenant.bcx.jdks.responses.organregistry;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

/**
 * 机构设立登记表单(含关联页面)
 */
@Data
@Schema(name = "OrganRegistryFormsResponse", title = "机构设立登记表单")
public class OrganRegistryFormsResponse extends ResponseAbstract {
    private String id;
    @Schema(name = "institutionalTypeCode", title = "机构类型编码")
    private String institutionalTypeCode;
    @Schema(name = "industryTypeCode", title = "行业类型编码")
    private String industryTypeCode;
    @Schema(name = "regionCode", title = "监管区域编码")
    private String regionCode;
    @Schema(name = "pageId", title = "页面ID")
    private String pageId;
    private MetaCreatorReferenceType referenceType;
    private String referenceNumber;
    private String creatorId;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;

    /**
     * These page fields use Boolean wrappers for the two flags, unlike the primitives in the page
     * response, so they can be null when no page data was filled.
     */
    @Schema(name = "name", title = "表单名称")
    private String name;
    private String note;
    private String formJson;
    private String slug;
    private String logo;
    private PageType pageType;
    private PageBusinessType businessType;
    private String tableName;
    private Boolean enableBPMFlow;
    private Boolean enableAnonymousAccess;
    private String settingJson;
}

/*
 * Carries the filters for a plain search over organ registry forms, adding optional id,
 * classification, page and creator criteria to the inherited search fields. Every field here is
 * nullable, and a filter the client does not send stays null.
 */
package com.synefen.tenant.bcx.jdks.requests.organregistry;

import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

/**
 * 普通搜索 Request
 *
 */

@Data
public class OrganRegistryFormsSearchRequest extends SearchRequestAbstract {


    /**
     * hidden keeps id and ids out of the generated API docs, but they remain ordinary Lombok
     * properties that can still be set and bound.
     */
    @Schema(name = "id", title = "主键", requiredMode = Schema.RequiredMode.NOT_REQUIRED, hidden = true)
    private String id;
    @Schema(name = "ids", title = "主键列表", requiredMode = Schema.RequiredMode.NOT_REQUIRED, hidden = true)
    private List<String> ids;

    @Schema(name = "institutionalTypeCode", title = "机构类型编码", requiredMode = Schema.RequiredMode.NOT_REQUIRED, description="支持模糊查询")
    private String institutionalTypeCode;
    @Schema(name = "industryTypeCode", title = "行业类型编码", requiredMode = Schema.RequiredMode.NOT_REQUIRED, description="支持模糊查询")
    private String industryTypeCode;
    @Schema(name = "regionCode", title = "监管区域编码", requiredMode = Schema.RequiredMode.NOT_REQUIRED, description="支持模糊查询")
    private String regionCode;
    @Schema(name = "pageId", title = "页面ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED,
            description = "关联meta_pages.id")
    private String pageId;


    /**
     * referenceType is a boxed Integer, so an absent filter stays null instead of defaulting to 0.
     */
    @Schema(name = "referenceType", title = "创造者类型", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Integer referenceType;
    @Schema(name = "referenceNumber", title = "创建者标识", requiredMode = Schema.RequiredMode.NOT_REQUIRED, description="支持模糊查询")
    private String referenceNumber;
    @Schema(name = "creatorId", title = "创作者Id", requiredMode = Schema.RequiredMode.NOT_REQUIRED, description="支持模糊查询")
    private String creatorId;


}

/*
 * Request body for searching a page's data by filter conditions, with an optional export file
 * name.
 */
package com.synefen.tenant.bcx.jdks.requests.pages;

import com.synefen.tenant.bcx.infrastructures.valueTypes.DynamicConditionFieldValueType;
import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;

@Data
public class PageDataSearchRequest extends SearchRequestAbstract {

    @Schema(name = "pageId", title = "页面Id", requiredMode = Schema.RequiredMode.REQUIRED, hidden = true)
    private String pageId;

    /**
     * Unlike the mapping search request, this has no default, so it stays null when the client
     * sends no fields.
     */
    @Schema(name = "fields", title = "过滤条件", requiredMode = Schema.RequiredMode.REQUIRED)
    private Collection<DynamicConditionFieldValueType> fields;

    @Schema(name = "exportFileName", title = "导出的文件名", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String exportFileName;

}

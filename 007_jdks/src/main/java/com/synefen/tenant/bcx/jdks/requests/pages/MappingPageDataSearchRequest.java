/*
 * Request body for searching a mapping form's data by filter conditions, with optional export to a
 * file that has a name and per-column labels.
 */
package com.synefen.tenant.bcx.jdks.requests.pages;

import com.synefen.tenant.bcx.infrastructures.valueTypes.DynamicConditionFieldValueType;
import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

@Data
public class MappingPageDataSearchRequest extends SearchRequestAbstract {

    @Schema(name = "mappingId", title = "映射表单的Id", requiredMode = Schema.RequiredMode.REQUIRED)
    private String mappingId;

    @Schema(name = "fields", title = "过滤条件", requiredMode = Schema.RequiredMode.REQUIRED)
    private Collection<DynamicConditionFieldValueType> fields = new HashSet<>();

    @Schema(name = "exportFileName", title = "导出的文件名", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String exportFileName;

    /**
     * Primitive boolean, so it is false when the client leaves it out.
     */
    @Schema(name = "forExport", title = "是否导出", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private boolean forExport;

    @Schema(name = "columnLabels", title = "列标签映射", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Map<String, String> columnLabels;
}

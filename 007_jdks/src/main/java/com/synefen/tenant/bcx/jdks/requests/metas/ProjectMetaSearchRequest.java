/*
 * Search request for project metadata, with optional filters by id, name, note, slug and enabled
 * state.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

import java.util.List;

/**
 * 项目元 搜索请求
 */
@Data
public class ProjectMetaSearchRequest extends SearchRequestAbstract {

    /**
     * id and ids are hidden from the generated API docs, but the Lombok setters still let them
     * bind when they are sent.
     */
    @Schema(name = "id", title = "主键", requiredMode = RequiredMode.NOT_REQUIRED, hidden = true)
    private String id;

    @Schema(name = "ids", title = "主键列表", requiredMode = RequiredMode.NOT_REQUIRED, hidden = true)
    private List<String> ids;

    @Schema(name = "name", title = "项目名称", requiredMode = RequiredMode.NOT_REQUIRED)
    private String name;

    @Schema(name = "note", title = "备注", requiredMode = RequiredMode.NOT_REQUIRED)
    private String note;

    @Schema(name = "slug", title = "项目标识", requiredMode = RequiredMode.NOT_REQUIRED)
    private String slug;

    /**
     * Boxed, unlike the boolean in the project request, so null can stand apart from false.
     */
    @Schema(name = "enabled", title = "是否启用", requiredMode = RequiredMode.NOT_REQUIRED)
    private Boolean enabled;
}

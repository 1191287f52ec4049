/*
 * Search request for module metadata, with optional filters by project and by name.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * 模块元 搜索请求
 * </p>
 */
@Data
public class ModuleMetaSearchRequest extends SearchRequestAbstract {

    /**
     * id and ids are hidden from the generated API docs, but the Lombok setters still let them
     * bind when they are sent.
     */
    @Schema(name = "id", title = "主键", requiredMode = RequiredMode.NOT_REQUIRED, hidden = true)
    private String id;

    @Schema(name = "ids", title = "主键列表", requiredMode = RequiredMode.NOT_REQUIRED, hidden = true)
    private List<String> ids;

    @Schema(name = "projectId", title = "项目ID", requiredMode = RequiredMode.NOT_REQUIRED)
    private String projectId;

    @Schema(name = "name", title = "模块名称", requiredMode = RequiredMode.NOT_REQUIRED)
    private String name;
}

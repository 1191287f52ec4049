/*
 * Request body for project metadata: name, note, enabled flag, logo and slug.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

/**
 * 项目元 请求
 */
@Data
public class ProjectMetaRequest extends RequestAbstract {

    @Schema(name = "name", title = "项目名称", requiredMode = RequiredMode.REQUIRED)
    private String name;

    @Schema(name = "note", title = "备注", requiredMode = RequiredMode.NOT_REQUIRED)
    private String note;

    /**
     * A primitive boolean, so an omitted value means false, matching the schema default.
     */
    @Schema(name = "enabled", title = "是否启用", requiredMode = RequiredMode.NOT_REQUIRED, defaultValue = "false")
    private boolean enabled;

    @Schema(name = "logo", title = "logo", requiredMode = RequiredMode.NOT_REQUIRED)
    private String logo;

    @Schema(name = "slug", title = "项目标识", requiredMode = RequiredMode.NOT_REQUIRED)
    private String slug;
}

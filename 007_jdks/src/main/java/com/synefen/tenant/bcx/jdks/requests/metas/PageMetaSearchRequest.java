/*
 * Search request for page metadata. It offers optional filters by id, project, module, name, slug,
 * table name and flow flag, and by page or business type, either singly or as a set.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

import java.util.Collection;
import java.util.List;

/**
 * <p>
 * 页面元 搜索请求
 * </p>
 */
@Data
public class PageMetaSearchRequest extends SearchRequestAbstract {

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

    @Schema(name = "moduleId", title = "模块ID", requiredMode = RequiredMode.NOT_REQUIRED)
    private String moduleId;

    @Schema(name = "name", title = "表单名称", requiredMode = RequiredMode.NOT_REQUIRED)
    private String name;

    @Schema(name = "slug", title = "页面标识", requiredMode = RequiredMode.NOT_REQUIRED)
    private String slug;

    @Schema(name = "pageTypes", title = "页面类型集合", requiredMode = RequiredMode.NOT_REQUIRED)
    private Collection<PageType> pageTypes;

    @Schema(name = "pageType", title = "页面类型", requiredMode = RequiredMode.NOT_REQUIRED)
    private PageType pageType;

    /**
     * PageBusinessType is stored by its ordinal, so reordering its constants changes what stored
     * values mean.
     */
    @Schema(name = "businessTypes", title = "业务类型集合", requiredMode = RequiredMode.NOT_REQUIRED)
    private Collection<PageBusinessType> businessTypes;

    @Schema(name = "businessType", title = "业务类型", requiredMode = RequiredMode.NOT_REQUIRED)
    private PageBusinessType businessType;

    @Schema(name = "tableName", title = "数据库-表名", requiredMode = RequiredMode.NOT_REQUIRED)
    private String tableName;

    /**
     * Boxed, so an omitted value stays null and is told apart from an explicit false.
     */
    @Schema(name = "enableBPMFlow", title = "是否启用流程", requiredMode = RequiredMode.NOT_REQUIRED)
    private Boolean enableBPMFlow;
}

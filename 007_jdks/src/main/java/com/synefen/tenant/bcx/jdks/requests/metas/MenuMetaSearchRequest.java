/*
 * A filter for looking up menu entries. projectId is the only field marked required, and the other
 * fields narrow the search. id and ids are hidden from the generated API docs.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * 菜单元 搜索请求
 * </p>
 *
 */
@Data
public class MenuMetaSearchRequest extends SearchRequestAbstract {

    @Schema(name = "id", title = "主键", requiredMode = RequiredMode.NOT_REQUIRED, hidden = true)
    private String id;
    @Schema(name = "ids", title = "主键列表", requiredMode = RequiredMode.NOT_REQUIRED, hidden = true)
    private List<String> ids;

    @Schema(name = "projectId", title = "项目ID", requiredMode = RequiredMode.REQUIRED)
    private String projectId;

    @Schema(name = "name", title = "菜单名称", requiredMode = RequiredMode.NOT_REQUIRED)
    private String name;

    @Schema(name = "pageId", title = "页面ID", requiredMode = RequiredMode.NOT_REQUIRED)
    private String pageId;

    @Schema(name = "parentId", title = "上级菜单ID", requiredMode = RequiredMode.NOT_REQUIRED)
    private String parentId;

    /**
     * Typed as one Integer, whereas MenuMetaRequest holds a Set of MenuMediumType, so a search
     * names a single device-type value.
     */
    @Schema(name = "mediumType", title = "适配设备类型", requiredMode = RequiredMode.NOT_REQUIRED)
    private Integer mediumType;
}

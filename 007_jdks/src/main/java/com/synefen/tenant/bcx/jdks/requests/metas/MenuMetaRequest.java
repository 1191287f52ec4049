/*
 * The request body for one menu entry in a project. It ties a menu name to a page, an optional
 * parent menu and hierarchy-tree ID, a page slug, and the set of device types the menu suits.
 * Lombok @Data generates the accessors, and each Schema annotation marks whether the docs show a
 * field as required.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.infrastructures.enums.MenuMediumType;
import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

import java.util.Set;

/**
 * <p>
 * 菜单元 请求
 * </p>
 *
 */
@Data
public class MenuMetaRequest extends RequestAbstract {

    /**
     * Not required, so a request may arrive without an ID.
     */
    @Schema(name = "id", title = "主键ID", requiredMode = RequiredMode.NOT_REQUIRED)
    private String id;

    @Schema(name = "projectId", title = "项目ID", requiredMode = RequiredMode.REQUIRED)
    private String projectId;

    @Schema(name = "name", title = "菜单名称", requiredMode = RequiredMode.REQUIRED)
    private String name;

    @Schema(name = "pageId", title = "页面ID", requiredMode = RequiredMode.REQUIRED)
    private String pageId;

    @Schema(name = "parentId", title = "上级菜单ID", requiredMode = RequiredMode.NOT_REQUIRED)
    private String parentId;

    @Schema(name = "indexTreeId", title = "菜单层级树ID", requiredMode = RequiredMode.NOT_REQUIRED)
    private String indexTreeId;

    @Schema(name = "slug", title = "页面标识", requiredMode = RequiredMode.NOT_REQUIRED)
    private String slug;

    /**
     * A Set, so repeated device types collapse into one; the search request takes a single Integer
     * instead.
     */
    @Schema(name = "mediumType", title = "适配设备类型集合", requiredMode = RequiredMode.NOT_REQUIRED)
    private Set<MenuMediumType> mediumType;
}

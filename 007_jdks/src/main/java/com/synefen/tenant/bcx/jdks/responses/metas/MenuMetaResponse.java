/*
 * Response model for one menu entry of a project. It points to a page and to a parent menu,
 * records the node in the menu hierarchy tree and the device type it targets as an int, and
 * carries creation and update timestamps.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

@Data
@Schema(name = "MenuMetaResponse", title = "菜单元")
public class MenuMetaResponse extends ResponseAbstract {
    private String id;
    private String projectId;
    @Schema(name = "name", title = "菜单名称")
    private String name;
    private String pageId;
    private String parentId;
    @Schema(name = "indexTreeId", title = "菜单层级树ID")
    private String indexTreeId;
    private String slug;
    @Schema(name = "mediumType", title = "适配设备类型")
    private int mediumType;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;
}

/*
 * Response model for a project that modules, pages and menus refer to by projectId. It holds the
 * name, note, slug, logo, an enabled flag and the creation and update timestamps.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

@Data
@Schema(name = "ProjectMetaResponse", title = "项目元")
public class ProjectMetaResponse extends ResponseAbstract {
    private String id;
    @Schema(name = "name", title = "项目名称")
    private String name;
    private String note;
    private String slug;
    private String logo;
    private boolean enabled;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;
}

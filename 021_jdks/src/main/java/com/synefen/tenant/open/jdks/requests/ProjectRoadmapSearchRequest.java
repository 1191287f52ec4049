/*
 * Search over the progress entries of a project, filtered by projectId and entry name; it builds
 * on SearchRequestAbstract.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "ProjectRoadmapSearchRequest", title = "项目进度搜索")
public class ProjectRoadmapSearchRequest extends SearchRequestAbstract {
    @Schema(name = "projectId", title = "项目Id")
    private String projectId;

    @Schema(name = "name", title = "进度名称")
    private String name;
}

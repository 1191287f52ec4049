/*
 * Short project summary with id, name and a ProjectStatus enum, for lists and pickers. Lombok
 * generates the accessors, and equality ignores inherited fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.ProjectStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "ProjectOverviewResponse", title = "项目概要")
public class ProjectOverviewResponse extends ResponseAbstract {
    @Schema(name = "id", title = "项目Id")
    private String id;

    @Schema(name = "name", title = "项目名称")
    private String name;

    @Schema(name = "status", title = "项目状态")
    private ProjectStatus status;
}

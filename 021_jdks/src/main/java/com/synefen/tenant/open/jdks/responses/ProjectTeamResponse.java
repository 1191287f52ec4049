/*
 * Models a project team as a tree, where each node holds its id, name, organization and project
 * ids and a set of child nodes. Callers create the nodes, then link each one with AddChild on its
 * parent. getChildren exposes the resulting subtree for output.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;
import java.util.HashSet;

@Schema(name = "ProjectTeamResponse", title = "临保项目-团队信息")
public class ProjectTeamResponse extends ResponseAbstract {
    @Schema(name = "id", title = "项目Id")
    private final String id;
    @Schema(name = "name", title = "项目组名称")
    private final String name;
    @Schema(name = "organizationId", title = "企业Id")
    private final String organizationId;
    @Schema(name = "projectId", title = "项目组Id")
    private final String projectId;
    @Schema(name = "children", title = "子组信息")
    private final Collection<ProjectTeamResponse> children;

    public ProjectTeamResponse(String id, String name, String organizationId, String projectId) {
        this.id = id;
        this.name = name;
        this.organizationId = organizationId;
        this.projectId = projectId;
        // Starts as an empty HashSet, so a leaf has an empty children collection rather than null,
        // and child order is not kept.
        this.children = new HashSet<>();
    }

    public static ProjectTeamResponse create(String id, String name, String organizationId, String projectId) {
        return new ProjectTeamResponse(
                id,
                name,
                organizationId,
                projectId
        );
    }

    /**
     * Adds to the same set that getChildren returns. Whether an equal node is kept twice depends
     * on the equals and hashCode that ProjectTeamResponse inherits.
     */
    public void AddChild(ProjectTeamResponse item) {
        this.children.add(item);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getProjectId() {
        return projectId;
    }

    public Collection<ProjectTeamResponse> getChildren() {
        return children;
    }
}

/*
 * Presents one project roadmap: its name, image, route parameters, owning project and creating
 * organization, and two timestamps. Everything is set in the single constructor, which turns the
 * numeric id into text, and is read back through getters. There is no create factory here.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;

@Schema(name = "ProjectRoadmapResponse", title = "项目路线图")
public class ProjectRoadmapResponse extends ResponseAbstract {
    @Schema(name = "id", title = "id")
    private final String id;

    @Schema(name = "name", title = "路线名称")
    private final String name;

    /**
     * roadmapImage and roadmap are untyped Objects, so their JSON shape is whatever the caller
     * passes.
     */
    @Schema(name = "roadmapImage", title = "路线图片")
    private final Object roadmapImage;

    @Schema(name = "projectId", title = "所属项目Id")
    private final String projectId;

    @Schema(name = "projectName", title = "所属项目名称")
    private final String projectName;

    @Schema(name = "roadmap", title = "路线相关参数")
    private final Object roadmap;

    @Schema(name = "organizationId", title = "创建者所属组织Id")
    private final String organizationId;

    @Schema(name = "organizationName", title = "创建者所属组织名称")
    private final String organizationName;

    /**
     * lastUpdatedTime arrives already formatted as a String, while createdTime stays a
     * java.sql.Timestamp, so each reaches the client in its own format.
     */
    @Schema(name = "lastUpdatedTime", title = "最后修改时间")
    private final String lastUpdatedTime;

    @Schema(name = "createdTime", title = "创建时间")
    private final Timestamp createdTime;

    /**
     * The id parameter is a Long while getId returns a String. Every other argument is stored as
     * passed.
     */
    public ProjectRoadmapResponse(Long id, String name,
                                  Object roadmapImage, String projectId,
                                  String projectName, Object roadmap,
                                  String organizationId, String organizationName,
                                  String lastUpdatedTime, Timestamp createdTime) {
        // String.valueOf on the boxed Long yields decimal text, so 9007199254740993L becomes
        // "9007199254740993". A null id becomes the text "null" rather than a null field.
        this.id = String.valueOf(id);
        this.name = name;
        this.roadmapImage = roadmapImage;
        this.projectId = projectId;
        this.projectName = projectName;
        this.roadmap = roadmap;
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.lastUpdatedTime = lastUpdatedTime;
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getRoadmapImage() {
        return roadmapImage;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public Object getRoadmap() {
        return roadmap;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }
}

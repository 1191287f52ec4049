/*
 * Carries the new state of a project roadmap: its id, name, project, image and roadmap payloads,
 * owning organization and operator. validate checks just the name.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

/**
 * 修改项目路线图
 */
public class UpdateProjectRoadmapCommand extends CommandAbstract {
    /**
     * Boxed Long, so it can be null, and nothing in this class rejects that.
     */
    private final Long id;
    private final String name;
    private final String projectId;
    /**
     * roadmapImage and roadmap are both typed Object, so the command imposes no shape on them. The
     * handler decides how to read or serialize whatever the caller supplied.
     */
    private final Object roadmapImage;
    private final Object roadmap;
    private final String organizationId;
    private final String operatorId;

    public UpdateProjectRoadmapCommand(Long id, String name, String projectId, Object roadmapImage, Object roadmap, String organizationId, String operatorId) {
        this.id = id;
        this.name = name;
        this.projectId = projectId;
        this.roadmapImage = roadmapImage;
        this.roadmap = roadmap;
        this.organizationId = organizationId;
        this.operatorId = operatorId;
    }

    public static UpdateProjectRoadmapCommand create(Long id, String name, String projectId, Object roadmapImage, Object roadmap, String organizationId, String operatorId) {
        return new UpdateProjectRoadmapCommand(id, name, projectId, roadmapImage, roadmap, organizationId, operatorId);
    }

    @Override
    public void validate() {
        // Fails with ArgumentTenantException when StringUtil.isEmpty flags the name. id,
        // projectId, organizationId and operatorId are not checked, so an update without an id
        // passes validation.
        if (StringUtil.isEmpty(this.name)) {
            throw new ArgumentTenantException("路线名称不能为空");
        }
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }

    public Object getRoadmapImage() {
        return roadmapImage;
    }

    public Object getRoadmap() {
        return roadmap;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOperatorId() {
        return operatorId;
    }
}

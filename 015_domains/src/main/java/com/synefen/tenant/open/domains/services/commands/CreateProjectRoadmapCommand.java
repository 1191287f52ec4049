/*
 * Describes creating a roadmap under a project: its name, an image, a roadmap payload, the owning
 * organization and the operator. Fields are set once through the constructor or create. validate
 * checks the two required text fields.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

/**
 * 创建项目路线图
 */
public class CreateProjectRoadmapCommand extends CommandAbstract {
    private final String name;
    private final String projectId;
    /**
     * The image and the roadmap are typed as Object, so nothing here limits their shape or rules
     * out null.
     */
    private final Object roadmapImage;
    private final Object roadmap;
    private final String organizationId;
    private final String organizationName;
    private final String operatorId;

    public CreateProjectRoadmapCommand(String name, String projectId, Object roadmapImage, Object roadmap, String organizationId, String organizationName, String operatorId) {
        this.name = name;
        this.projectId = projectId;
        this.roadmapImage = roadmapImage;
        this.roadmap = roadmap;
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.operatorId = operatorId;
    }

    public static CreateProjectRoadmapCommand create(String name, String projectId, Object roadmapImage, Object roadmap, String organizationId, String organizationName, String operatorId) {
        return new CreateProjectRoadmapCommand(name, projectId, roadmapImage, roadmap, organizationId, organizationName, operatorId);
    }

    /**
     * Checks run in order, name first and then projectId. When both are empty, only the name
     * message is thrown. The organization fields, the operator and the two Object payloads are
     * never checked.
     */
    @Override
    public void validate() {
        if (StringUtil.isEmpty(this.name)) {
            throw new ArgumentTenantException("路线名称不能为空");
        }
        if (StringUtil.isEmpty(this.projectId)) {
            throw new ArgumentTenantException("所属项目不能为空");
        }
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

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOperatorId() {
        return operatorId;
    }
}

/*
 * Holds a paged query for key-protection project maps, filtered by project id and name. Both are
 * fixed by the constructor after paging goes to CriteriaAbstract, and create just forwards its
 * arguments.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import lombok.Getter;

/**
 * 重点保护项目地图查询
 */
@Getter
public class ProjectRoadmapCriteria extends CriteriaAbstract {
    private final String projectId;
    private final String name;

    public ProjectRoadmapCriteria(int pageIndex, int pageSize, String projectId, String name) {
        super(pageIndex, pageSize);
        this.projectId = projectId;
        this.name = name;
    }

    public static ProjectRoadmapCriteria create(int pageIndex, int pageSize, String projectId, String name) {
        return new ProjectRoadmapCriteria(pageIndex, pageSize, projectId, name);
    }
}

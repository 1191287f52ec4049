package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.ProjectRoadmapRequest;
import com.synefen.tenant.open.jdks.requests.ProjectRoadmapSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectRoadmapResponse;

/**
 * 项目进度
 */
public interface ProjectRoadmapRpcProvider {
    /**
     * 搜索项目进度
     * @param request   {@link ProjectRoadmapSearchRequest}
     * @return  ProjectRoadmaps {@link ProjectRoadmapResponse}
     */
    EntityCollection<ProjectRoadmapResponse> search(final ProjectRoadmapSearchRequest request);

    /**
     * 创建项目进度
     * @param createRequest {@link ProjectRoadmapRequest}
     */
    void create(ProjectRoadmapRequest createRequest);

    /**
     * 更新项目进度
     * @param id ID
     * @param updateRequest {@link ProjectRoadmapRequest}
     */
    void update(Long id, ProjectRoadmapRequest updateRequest);

    /**
     * 删除项目进度
     * @param id ID
     */
    void delete(Long id);
}

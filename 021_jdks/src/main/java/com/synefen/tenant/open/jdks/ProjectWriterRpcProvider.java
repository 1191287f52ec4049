package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.ProjectAdvanceSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectResponse;
import com.synefen.tenant.open.jdks.responses.ProjectTeamResponse;

import java.util.Collection;

/**
 * Project write side: flush2Redis refreshes projects by ID and returns the count. Reads of
 * advanced projects, a single project's detail and its linked teams are declared here too, keyed
 * by project ID except for the search.
 */
public interface ProjectWriterRpcProvider {

    /**
     * 工程刷新到Redis
     *
     * @param project 工程ID
     * @return 刷新数目
     */
    int flush2Redis(Collection<String> project);


    /**
     * 获取当前租户下所有的高级工程
     *
     * @param advanceRequest {@link ProjectAdvanceSearchRequest}
     * @return ProjectResponses {@link ProjectResponse}
     */
    EntityCollection<ProjectResponse> search(ProjectAdvanceSearchRequest advanceRequest);


    /**
     * 获取当前高级工程 Detail
     *
     * @param projectId 工程ID
     * @return ProjectResponse {@link ProjectResponse}
     */
    ProjectResponse get(String projectId);


    /**
     * 获取工程所有的关联组织
     *
     * @param projectId 工程ID
     * @return 组织集合 {@link ProjectTeamResponse}
     */
    Collection<ProjectTeamResponse> getTeams(String projectId);


}

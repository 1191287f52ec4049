/*
 * Declares one remote query that searches project team members and returns matches wrapped in an
 * EntityCollection rather than a plain Collection.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.ProjectTeamMemberSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectTeamMemberResponse;

/**
 * Its only method takes all search criteria from one request object.
 */
public interface ProjectTeamMemberRpcProvider {
    /**
     * 搜索项目成员
     * @param request   {@link ProjectTeamMemberSearchRequest}
     * @return  ProjectTeamMembers {@link ProjectTeamMemberResponse}
     */
    EntityCollection<ProjectTeamMemberResponse> search(final ProjectTeamMemberSearchRequest request);

}

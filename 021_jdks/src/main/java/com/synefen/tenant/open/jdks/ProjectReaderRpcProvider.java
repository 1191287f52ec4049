package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.ProjectSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectOverviewResponse;

import java.util.Collection;

/**
 * Reads projects linked to organizations. It returns full overviews for one search request, or
 * just project IDs for many organization IDs.
 */
public interface ProjectReaderRpcProvider {
    /**
     * 获取当前租户下对应组织的所有关联工程
     *
     * @param overviewRequest {@link ProjectSearchRequest}
     * @return 组织下关联工程 {@link ProjectOverviewResponse}
     */
    Collection<ProjectOverviewResponse> search(ProjectSearchRequest overviewRequest);

    /**
     * 根据当前组织ID获取集合中所有关联工程ID
     *
     * @param organIds id
     * @return 组织下关联工程ids
     */
    Collection<String> getIdsByOrganIds(final Collection<String> organIds);
}

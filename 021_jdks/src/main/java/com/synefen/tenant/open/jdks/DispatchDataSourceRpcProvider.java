package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.responses.DispatchDataSourceResponse;

/**
 * Looks up the dispatch data source of one organization by ID.
 */
public interface DispatchDataSourceRpcProvider {


    /**
     * @param id 组织ID
     * @return {@link  DispatchDataSourceResponse}
     */
    DispatchDataSourceResponse getById(String id);
}

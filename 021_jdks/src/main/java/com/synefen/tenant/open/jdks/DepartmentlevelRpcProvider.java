package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.DepartmentSearchRequest;
import com.synefen.tenant.open.jdks.responses.DepartmentlevelHierarchyResponse;

import java.util.Collection;

/**
 * Reads department levels for a DepartmentSearchRequest and returns a plain collection, not an
 * EntityCollection.
 */
public interface DepartmentlevelRpcProvider {


    /**
     * 查询部门层级
     *
     * @param pageable 查询请求 {@link DepartmentSearchRequest}
     * @return 部门层级 {@link DepartmentlevelHierarchyResponse}s
     */
    Collection<DepartmentlevelHierarchyResponse> search(final DepartmentSearchRequest pageable);
}

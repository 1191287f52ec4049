package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.CompanyOverviewRequest;
import com.synefen.tenant.open.jdks.requests.CompanySearchRequest;
import com.synefen.tenant.open.jdks.requests.SearchNearByCompanyRequest;
import com.synefen.tenant.open.jdks.responses.CompanyAdvanceResponse;
import com.synefen.tenant.open.jdks.responses.CompanyDetailResponse;
import com.synefen.tenant.open.jdks.responses.CompanySearchResponse;
import com.synefen.tenant.open.jdks.responses.SearchNearByCompanyResponse;

import java.util.Collection;

/**
 * Read-side company lookups. The three search overloads differ only by request type, so a bare
 * null argument is ambiguous and must be cast. Only the overview search returns an
 * EntityCollection; the sub-company and nearby searches return plain collections.
 */
public interface CompanyReaderRpcProvider {

    /**
     * 根据 组织ID 获取
     *
     * @param id            组织ID
     * @param withOnlineEmp 是否包含在线员工
     * @return CompanyDetailResponse {@link CompanyDetailResponse}
     */
    CompanyDetailResponse get(String id, boolean withOnlineEmp);


    /**
     * 获取当前组织的子组织集合
     *
     * @param request {@link CompanySearchRequest}
     * @return CompanySearchResponses {@link CompanySearchResponse}s
     */
    Collection<CompanySearchResponse> search(CompanySearchRequest request);

    /**
     * 获取当前租户下所有的高级组织
     *
     * @param overviewReq {@link CompanyOverviewRequest}
     * @return CompanyAdvanceResponses {@link CompanyAdvanceResponse}s
     */
    EntityCollection<CompanyAdvanceResponse> search(CompanyOverviewRequest overviewReq);


    /**
     * 获取附近的警员、巡防登录应用的组织
     *
     * @param nearByCompanyRequest SearchNearByCompanyRequest
     * @return SearchNearByCompanyResponses
     */
    Collection<SearchNearByCompanyResponse> search(SearchNearByCompanyRequest nearByCompanyRequest);
}

/*
 * Declares read calls: three search overloads chosen by request type, a get by String id, and two
 * mappings between station ids and organization ids that run in opposite directions. Both mappings
 * take and return string collections.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.SecurityStationReaderRequest;
import com.synefen.tenant.open.jdks.requests.SecurityStationShortSearchRequest;
import com.synefen.tenant.open.jdks.requests.StationStatisticsSearchRequest;
import com.synefen.tenant.open.jdks.responses.SecurityStationDetailResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationOverviewReaderResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationShortResponse;
import com.synefen.tenant.open.jdks.responses.StationStatisticsResponse;

import java.util.Collection;

public interface SecurityStationReaderRpcProvider {
    Collection<SecurityStationOverviewReaderResponse> search(SecurityStationReaderRequest request);

    SecurityStationDetailResponse get(String id);

    /**
     * getOrganizationIdsByStationIds below is the reverse mapping. Neither signature says whether
     * order or duplicates are kept.
     */
    Collection<String> getSecurityStationIdsByOrganizationIds(Collection<String> tenantOrganizationIds);

    Collection<String> getOrganizationIdsByStationIds(Collection<String> stationIds);

    /**
     * 获取 管控台 线路 统计。
     *
     * @param request
     */
    Collection<com.synefen.tenant.open.jdks.responses.StationStatisticsResponse> search(StationStatisticsSearchRequest request);

    /**
     * Unlike the other two search overloads, this one returns an EntityCollection. The overload is
     * chosen by the request's declared type, so a null argument needs a cast.
     */
    EntityCollection<SecurityStationShortResponse> search(SecurityStationShortSearchRequest request);
}

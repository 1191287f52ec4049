/*
 * Declares remote calls over one kind of record. create hands back a primitive long key, which
 * update and delete then take. search returns a plain collection, and get is the only call whose
 * key is a boxed Long, so it alone can receive null.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.RdSecurityStationRailRequest;
import com.synefen.tenant.open.jdks.requests.RdSecurityStationRailSearchRequest;
import com.synefen.tenant.open.jdks.requests.SyncUpdateGeoRequest;
import com.synefen.tenant.open.jdks.responses.RdSecurityStationRailSearchResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationRailDetailResponse;

import java.util.Collection;

public interface RdSecurityStationRailWriterRpcProvider {
    long create(RdSecurityStationRailRequest request);

    void update(long id, RdSecurityStationRailRequest request);

    void delete(long id);

    Collection<RdSecurityStationRailSearchResponse> search(RdSecurityStationRailSearchRequest request);

    /**
     * doCheck returns void, so a caller sees the outcome of the check only as side effects or
     * exceptions.
     */
    void doCheck(Collection<SyncUpdateGeoRequest> request);

    SecurityStationRailDetailResponse get(Long id);
}

/*
 * Declares one search call over messages that returns its results wrapped in an EntityCollection
 * rather than a plain collection.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.SecurityStationRailMessageSearchRequest;
import com.synefen.tenant.open.jdks.responses.SecurityStationRailMessageOverviewResponse;

public interface SecurityStationRailMessageRpcProvider {
    EntityCollection<SecurityStationRailMessageOverviewResponse> search(SecurityStationRailMessageSearchRequest request);
}

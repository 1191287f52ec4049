/*
 * Declares a single search that takes one request object and returns a collection of device
 * responses.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.StationDeviceSearchRequest;
import com.synefen.tenant.open.jdks.responses.StationDeviceResponse;

import java.util.Collection;

public interface StationDeviceRpcProvider {
    Collection<StationDeviceResponse> search(StationDeviceSearchRequest request);
}

/*
 * Lists the third-party devices of stations: it fetches devices for the requested station ids from
 * the repository and maps each one to a response holding its id, station id and third-party id.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.repositories.StationDeviceRepository;
import com.synefen.tenant.open.jdks.StationDeviceRpcProvider;
import com.synefen.tenant.open.jdks.requests.StationDeviceSearchRequest;
import com.synefen.tenant.open.jdks.responses.StationDeviceResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class StationDeviceRpcProviderImpl implements StationDeviceRpcProvider {
    private final StationDeviceRepository stationDeviceRepository;

    public StationDeviceRpcProviderImpl(StationDeviceRepository stationDeviceRepository) {
        this.stationDeviceRepository = stationDeviceRepository;
    }

    /**
     * 驻勤点的(第三方)设备
     */
    @Override
    public Collection<StationDeviceResponse> search(StationDeviceSearchRequest request) {
        // The station id list is not checked here and goes straight to the repository; each device
        // yields exactly one response.
        return stationDeviceRepository.getByStationIds(request.getStationIds()).stream()
                .map(device -> StationDeviceResponse.create(device.getId(), device.getStationId(), device.getThirdPartyId()))
                .collect(Collectors.toList());
    }
}

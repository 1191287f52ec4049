/*
 * Pairs a device id with the id of its duty station and a third-party id in an immutable holder
 * whose create method only forwards to the constructor.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

public class StationDeviceResponse extends ResponseAbstract {

    private final String id;

    private final String stationId;

    private final String thirdPartyId;

    /**
     * Values are stored as given, with no null check.
     */
    public StationDeviceResponse(String id, String stationId, String thirdPartyId) {
        this.id = id;
        this.stationId = stationId;
        this.thirdPartyId = thirdPartyId;
    }

    public static StationDeviceResponse create(String id, String stationId, String thirdPartyId) {
        return new StationDeviceResponse(id, stationId, thirdPartyId);
    }


    public String getId() {
        return id;
    }

    public String getStationId() {
        return stationId;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }
}

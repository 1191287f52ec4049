/*
 * Request holding the station IDs whose devices are looked up; the collection is fixed at
 * construction and has no setter.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

/**
 * <p>
 * 考场设备信息
 * </p>
 */
public class StationDeviceSearchRequest extends RequestAbstract {

    /**
     * 考场/驻勤点/岗点Ids
     */
    @Schema(name = "stationIds", title = "考场/驻勤点/岗点Ids")
    private final Collection<String> stationIds;

    public StationDeviceSearchRequest(Collection<String> stationIds) {
        // Stores the caller's collection itself, not a copy, and accepts null.
        this.stationIds = stationIds;
    }

    public Collection<String> getStationIds() {
        return stationIds;
    }
}

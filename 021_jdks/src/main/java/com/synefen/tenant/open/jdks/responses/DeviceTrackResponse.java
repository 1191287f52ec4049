/*
 * Carries one reported device position, a latitude and longitude pair with its report time, as a
 * response value built through the constructor or create.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;

/**
 * The type Device track response.
 * 设备轨迹信息
 */
@Schema(
        name = "DeviceTrackResponse",
        title = "DeviceTrackResponse 设备轨迹信息"
)
public class DeviceTrackResponse extends ResponseAbstract {
    /**
     * y 纬度
     */
    @Schema(name = "latitude", title = "纬度 y")
    private final double latitude;

    /**
     * x 经度
     */
    @Schema(name = "longitude", title = "经度 x")
    private final double longitude;

    /**
     * 上报时间
     */
    private final Timestamp createdTime;

    /**
     * Stores the three values as given. Coordinates are not range-checked, and nothing rejects a
     * null createdTime.
     */
    public DeviceTrackResponse(
            double latitude,
            double longitude,
            Timestamp createdTime
    ) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdTime = createdTime;
    }

    /**
     * Static factory that forwards to the constructor, keeping the argument order latitude then
     * longitude.
     */
    public static DeviceTrackResponse create(
            double latitude,
            double longitude,
            Timestamp createdTime
    ) {
        return new DeviceTrackResponse(
                latitude,
                longitude,
                createdTime
        );
    }

    /**
     * Gets latitude纬度y
     *
     * @return the latitude 纬度y
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Gets longitude经度x
     *
     * @return the longitude 经度x
     */
    public double getLongitude() {
        return longitude;
    }

/**
 * 上报时间
 *
 * @return the created time 上报时间
 */
public Timestamp getCreatedTime() {
    // Returns the stored Timestamp itself, and Timestamp is mutable, so changes made through this
    // reference alter this response.
    return createdTime;
}
}

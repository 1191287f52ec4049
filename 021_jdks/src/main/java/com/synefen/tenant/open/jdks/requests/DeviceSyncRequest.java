/*
 * Immutable pair of a device number and a device uid: both fields are final and set once, by the
 * constructor or by the static create, which only calls that constructor.
 */
package com.synefen.tenant.open.jdks.requests;

public class DeviceSyncRequest extends RequestAbstract {

    private final String deviceNo;

    private final String deviceUid;


    public DeviceSyncRequest(String deviceNo, String deviceUid) {

        this.deviceNo = deviceNo;

        this.deviceUid = deviceUid;
    }

    public static DeviceSyncRequest create(String deviceNo, String deviceUid) {
        return new DeviceSyncRequest(deviceNo, deviceUid);
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceUid() {
        return deviceUid;
    }
}

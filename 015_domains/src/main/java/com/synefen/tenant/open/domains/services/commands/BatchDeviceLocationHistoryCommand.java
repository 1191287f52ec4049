/*
 * Groups device location samples into one command: the outer class holds a collection of nested
 * item commands, each pairing a device id and dispatch number with a longitude and latitude. Both
 * levels extend CommandAbstract, and each create factory simply delegates to its constructor.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class BatchDeviceLocationHistoryCommand extends CommandAbstract {
    /**
     * Stored as given with no copy, so a null or empty collection, or later changes the caller
     * makes to it, show up directly through getHistoryItems.
     */
    private final Collection<DeviceLocationHistoryItemCommand> historyItems;

    public BatchDeviceLocationHistoryCommand(Collection<DeviceLocationHistoryItemCommand> historyItems) {
        this.historyItems = historyItems;
    }

    public static BatchDeviceLocationHistoryCommand create(Collection<DeviceLocationHistoryItemCommand> historyItems) {
        return new BatchDeviceLocationHistoryCommand(historyItems);
    }

    public Collection<DeviceLocationHistoryItemCommand> getHistoryItems() {
        return historyItems;
    }

    public static class DeviceLocationHistoryItemCommand extends CommandAbstract {
        private final String deviceId;
        private final String dispatchNo;
        /**
         * The coordinates are primitive doubles, so every item has a value for both, and no range
         * is checked; the constructor and factory both take longitude before latitude.
         */
        private final double lon;
        private final double lat;

        public DeviceLocationHistoryItemCommand(String deviceId, String dispatchNo, double lon, double lat) {
            this.deviceId = deviceId;
            this.dispatchNo = dispatchNo;
            this.lon = lon;
            this.lat = lat;
        }

        public static DeviceLocationHistoryItemCommand create(String deviceId, String dispatchNo, double lon, double lat) {
            return new DeviceLocationHistoryItemCommand(deviceId, dispatchNo, lon, lat);
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }
    }
}

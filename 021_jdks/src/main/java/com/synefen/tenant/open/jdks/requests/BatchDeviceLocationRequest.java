/*
 * Carries a batch of device position reports as one request body, documented for the OpenAPI
 * schema as bulk longitude/latitude data. The outer class only wraps a collection of nested
 * DeviceLocationRequest entries. Each entry holds a dispatch number, a longitude/latitude pair, a
 * sender identifier and a creation tick. Both levels are built through their static create
 * factories, which fill a fresh instance through its setters. Both levels use value equality over
 * their fields, with a canEqual check that lets subclasses refuse to match.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

@Schema(name = "BatchDeviceLocationRequest", title = "设备的批量经纬度信息")
public class BatchDeviceLocationRequest extends RequestAbstract {

    private Collection<DeviceLocationRequest> locations;

    /**
     * Stores the given collection reference as is; a null argument leaves locations null, and
     * equals and hashCode both handle that case.
     */
    public static BatchDeviceLocationRequest create(final Collection<DeviceLocationRequest> locations) {
        BatchDeviceLocationRequest batchDeviceLocationRequest = new BatchDeviceLocationRequest();
        batchDeviceLocationRequest.setLocations(locations);
        return batchDeviceLocationRequest;
    }

    public Collection<DeviceLocationRequest> getLocations() {
        return this.locations;
    }

    public void setLocations(final Collection<DeviceLocationRequest> locations) {
        this.locations = locations;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BatchDeviceLocationRequest)) return false;
        final BatchDeviceLocationRequest other = (BatchDeviceLocationRequest) o;
        // Asking the other side through canEqual keeps equality symmetric when a subclass
        // overrides canEqual to reject plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$locations = this.getLocations();
        final Object other$locations = other.getLocations();
        // Delegates to the collection's own equals, so the result depends on its concrete type: a
        // List matches another List with the same elements in the same order, but never a Set.
        if (this$locations == null ? other$locations != null : !this$locations.equals(other$locations)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BatchDeviceLocationRequest;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $locations = this.getLocations();
        // A null collection contributes the constant 43, so an instance with no locations hashes
        // to 1 * 59 + 43 = 102.
        result = result * PRIME + ($locations == null ? 43 : $locations.hashCode());
        return result;
    }

    public String toString() {
        return "BatchDeviceLocationRequest(locations=" + this.getLocations() + ")";
    }

    /**
     * One position report; a new instance has null strings and a zero longitude, latitude and tick
     * until create or the setters fill them.
     */
    public static class DeviceLocationRequest extends RequestAbstract {
        private String dispatchNo;
        private double lon;
        private double lat;
        private String senderUUId;
        private long createdTimeTick;

        /**
         * The argument order differs from the field order: sender and tick come first, then
         * dispatch number, longitude and latitude, so swapping lon and lat at a call site still
         * compiles.
         */
        public static DeviceLocationRequest create(final String senderUUId, final long createdTimeTick, final String dispatchNo, final double lon, final double lat) {
            DeviceLocationRequest re = new DeviceLocationRequest();
            re.setDispatchNo(dispatchNo);
            re.setLat(lat);
            re.setLon(lon);
            re.setCreatedTimeTick(createdTimeTick);
            re.setSenderUUId(senderUUId);
            return re;
        }

        public String getDispatchNo() {
            return this.dispatchNo;
        }

        public double getLon() {
            return this.lon;
        }

        public double getLat() {
            return this.lat;
        }

        public String getSenderUUId() {
            return this.senderUUId;
        }

        public long getCreatedTimeTick() {
            return this.createdTimeTick;
        }

        public void setDispatchNo(final String dispatchNo) {
            this.dispatchNo = dispatchNo;
        }

        public void setLon(final double lon) {
            this.lon = lon;
        }

        public void setLat(final double lat) {
            this.lat = lat;
        }

        public void setSenderUUId(final String senderUUId) {
            this.senderUUId = senderUUId;
        }

        public void setCreatedTimeTick(final long createdTimeTick) {
            this.createdTimeTick = createdTimeTick;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DeviceLocationRequest)) return false;
            final DeviceLocationRequest other = (DeviceLocationRequest) o;
            if (!other.canEqual((Object) this)) return false;
            // Double.compare rather than == makes NaN equal to NaN and keeps 0.0 apart from -0.0,
            // which matches the bit-based hashing below.
            if (Double.compare(this.getLon(), other.getLon()) != 0) return false;
            if (Double.compare(this.getLat(), other.getLat()) != 0) return false;
            if (this.getCreatedTimeTick() != other.getCreatedTimeTick()) return false;
            final Object this$dispatchNo = this.getDispatchNo();
            final Object other$dispatchNo = other.getDispatchNo();
            if (this$dispatchNo == null ? other$dispatchNo != null : !this$dispatchNo.equals(other$dispatchNo))
                return false;
            final Object this$senderUUId = this.getSenderUUId();
            final Object other$senderUUId = other.getSenderUUId();
            if (this$senderUUId == null ? other$senderUUId != null : !this$senderUUId.equals(other$senderUUId))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof DeviceLocationRequest;
        }

        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final long $lon = Double.doubleToLongBits(this.getLon());
            // Folds the 64 raw bits into 32 by XORing the high and low halves, the same reduction
            // Double.hashCode uses, so doubles that are equal under Double.compare hash alike.
            result = result * PRIME + (int) ($lon >>> 32 ^ $lon);
            final long $lat = Double.doubleToLongBits(this.getLat());
            result = result * PRIME + (int) ($lat >>> 32 ^ $lat);
            final long $createdTimeTick = this.getCreatedTimeTick();
            // The same folding applies to the tick: 5 stays 5, while 4294967297 (2^32 + 1) has a
            // high half of 1 and a low half of 1, so it folds to 0.
            result = result * PRIME + (int) ($createdTimeTick >>> 32 ^ $createdTimeTick);
            final Object $dispatchNo = this.getDispatchNo();
            result = result * PRIME + ($dispatchNo == null ? 43 : $dispatchNo.hashCode());
            final Object $senderUUId = this.getSenderUUId();
            result = result * PRIME + ($senderUUId == null ? 43 : $senderUUId.hashCode());
            return result;
        }

        public String toString() {
            return "BatchDeviceLocationRequest.DeviceLocationRequest(dispatchNo=" + this.getDispatchNo() + ", lon=" + this.getLon() + ", lat=" + this.getLat() + ", senderUUId=" + this.getSenderUUId() + ", createdTimeTick=" + this.getCreatedTimeTick() + ")";
        }
    }
}

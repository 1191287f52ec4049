/*
 * Immutable location value: latitude, longitude and a nested immutable address, each built only
 * through static create factories, with Lombok generating the getters. isValidLocation is a
 * separate static check on boxed coordinates; create does not apply it.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import com.synefen.tenant.bcx.infrastructures.constants.BusinessConstants;
import lombok.Getter;

/**
 * 定位信息: 经纬度及其地址
 */
@Getter
public class GeoLocationValueType extends ValueTypeAbstract {
    private final double latitude;
    private final double longitude;
    private final AddressRequest address;

    private GeoLocationValueType(double latitude, double longitude, AddressRequest address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public static GeoLocationValueType create(double latitude, double longitude, AddressRequest address) {
        return new GeoLocationValueType(latitude, longitude, address);
    }

    /**
     * 经纬度是否有效: 都有值, 在取值范围内, 且不是(0,0)或无效经纬度的占位值
     */
    public static boolean isValidLocation(Double latitude, Double longitude) {
        // Nulls are checked first so the comparisons below never unbox null.
        if (latitude == null || longitude == null) {
            return false;
        }
        // The range bounds are inclusive, so latitude 90 passes and 90.5 fails.
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            return false;
        }
        // (0,0) is rejected only when both values are zero; latitude 0 with longitude 120 still
        // passes.
        if (latitude == 0 && longitude == 0) {
            return false;
        }
        // If either coordinate equals INVALID_LON_LAT, the whole pair is invalid.
        return !BusinessConstants.INVALID_LON_LAT.equals(latitude) && !BusinessConstants.INVALID_LON_LAT.equals(longitude);
    }

    /**
     * 定位的地址信息
     */
    @Getter
    public static class AddressRequest extends ValueTypeAbstract {
        private final String country;
        private final String province;
        private final String city;
        private final String district;
        private final String street;
        private final String streetNum;
        private final String poiName;
        private final String cityCode;

        /**
         * Address parts are stored exactly as given, with no null or format checks; outside code
         * can build one only through create.
         */
        private AddressRequest(String country, String province, String city, String district,
                               String street, String streetNum, String poiName, String cityCode) {
            this.country = country;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNum = streetNum;
            this.poiName = poiName;
            this.cityCode = cityCode;
        }

        public static AddressRequest create(String country, String province, String city, String district,
                                            String street, String streetNum, String poiName, String cityCode) {
            return new AddressRequest(country, province, city, district, street, streetNum, poiName, cityCode);
        }
    }
}

/*
 * Carries a batch of position reports into the step that checks station electronic fences for
 * warnings. The outer command holds a collection of StationEmployeeLocation values. Each value
 * pairs one coordinate and event time with an address broken into parts and the set of employee
 * ids it belongs to. Both classes only hold data: every field is final, set once through the
 * constructor or the matching static create factory, and read back through getters. Nothing in
 * this file validates the values.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;
import java.util.Date;

/**
 * 根据人员的最新定位检查驻勤点的电子围栏告警
 */
public class CheckStationRailWarningCommand extends CommandAbstract {
    /**
     * The collection is stored by reference exactly as passed in. Neither the constructor nor the
     * getter copies it, so if a caller later changes the collection, the command exposes that
     * change.
     */
    private final Collection<StationEmployeeLocation> employeeLocations;

    public CheckStationRailWarningCommand(Collection<StationEmployeeLocation> employeeLocations) {
        this.employeeLocations = employeeLocations;
    }

    public static CheckStationRailWarningCommand create(Collection<StationEmployeeLocation> employeeLocations) {
        return new CheckStationRailWarningCommand(employeeLocations);
    }

    public Collection<StationEmployeeLocation> getEmployeeLocations() {
        return employeeLocations;
    }

    /**
     * 人员定位(含逆地理地址)
     */
    public static class StationEmployeeLocation {
        /**
         * One record holds a collection of employee ids next to a single coordinate, time and
         * address, so every id listed here shares that one position.
         */
        private final Collection<String> employeeIds;
        /**
         * Latitude and longitude are primitive doubles, so they can never be null. A missing
         * position can only show up as some number such as 0.0, and this class does not reject
         * that.
         */
        private final double latitude;
        private final double longitude;
        private final Date eventTime;
        /**
         * The address fields, from country down to poiName and cityCode, are plain strings stored
         * as given. Any of them may be null or empty, because nothing here checks them.
         */
        private final String country;
        private final String province;
        private final String city;
        private final String district;
        private final String street;
        private final String streetNum;
        private final String poiName;
        private final String cityCode;

        public StationEmployeeLocation(Collection<String> employeeIds, double latitude, double longitude, Date eventTime,
                                       String country, String province, String city, String district,
                                       String street, String streetNum, String poiName, String cityCode) {
            this.employeeIds = employeeIds;
            this.latitude = latitude;
            this.longitude = longitude;
            this.eventTime = eventTime;
            this.country = country;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.streetNum = streetNum;
            this.poiName = poiName;
            this.cityCode = cityCode;
        }

        public static StationEmployeeLocation create(Collection<String> employeeIds, double latitude, double longitude, Date eventTime,
                                                     String country, String province, String city, String district,
                                                     String street, String streetNum, String poiName, String cityCode) {
            return new StationEmployeeLocation(employeeIds, latitude, longitude, eventTime,
                    country, province, city, district, street, streetNum, poiName, cityCode);
        }

        public Collection<String> getEmployeeIds() {
            return employeeIds;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public Date getEventTime() {
            return eventTime;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getStreet() {
            return street;
        }

        public String getStreetNum() {
            return streetNum;
        }

        public String getPoiName() {
            return poiName;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}

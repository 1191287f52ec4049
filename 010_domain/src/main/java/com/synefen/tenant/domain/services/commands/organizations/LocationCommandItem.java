/*
 * Immutable address value made of province, city and district code-name pairs plus a free-text
 * address line, used by the registration and company update commands. It checks nothing itself;
 * RegisterCompanyCommand requires only the district code of the supervising location.
 */
package com.synefen.tenant.domain.services.commands.organizations;

/**
 * 地址(省/市/区及详细地址)
 */
public class LocationCommandItem {
    private final ItemValueCommandItem province;
    private final ItemValueCommandItem city;
    /**
     * May be null, so callers that read its code must check it first, as
     * RegisterCompanyCommand.validate does.
     */
    private final ItemValueCommandItem district;
    private final String address;

    public LocationCommandItem(ItemValueCommandItem province, ItemValueCommandItem city, ItemValueCommandItem district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public static LocationCommandItem create(ItemValueCommandItem province, ItemValueCommandItem city, ItemValueCommandItem district, String address) {
        return new LocationCommandItem(province, city, district, address);
    }

    public ItemValueCommandItem getProvince() {
        return province;
    }

    public ItemValueCommandItem getCity() {
        return city;
    }

    public ItemValueCommandItem getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}

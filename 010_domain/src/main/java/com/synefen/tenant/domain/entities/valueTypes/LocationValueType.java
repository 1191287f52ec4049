/*
 * Embeddable JPA value for a location: a province, city and district, each an ItemValueType in its
 * own 50-character column, plus a free-text address of up to 200 characters. Outside code builds
 * it with the static create factory. The setters are protected, so other classes outside the
 * package and subclasses cannot change a location once it is built. getShortLocation turns the
 * region names into a display label and is marked transient, so it is not persisted.
 */
package com.synefen.tenant.domain.entities.valueTypes;

import com.synefen.Infrastructures.entities.ValueType;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

/**
 * 位置信息
 */
@Embeddable
public class LocationValueType extends ValueType {

    /**
     * 省
     */
    @Column(name = "provider",length = 50)
    private ItemValueType province;

    /**
     * 市
     */
    @Column(name = "city",length = 50)
    private ItemValueType city;

    /**
     * 地区
     */
    @Column(name = "district",length = 50)
    private ItemValueType district;

    /**
     * 详细地址
     */
    @Column(length = 200)
    private String address;

    /**
     * Assigns all four parts through the setters without checking them, so null or blank parts are
     * stored as given and are only filtered out later by getShortLocation.
     */
    protected LocationValueType(final ItemValueType province, final ItemValueType city, final ItemValueType district, final String address) {
        this.setProvince(province);
        this.setCity(city);
        this.setDistrict(district);
        this.setAddress(address);
    }

    protected LocationValueType() {
    }

    /**
     * Public way to build a location, since both constructors are protected.
     */
    public static LocationValueType create(final ItemValueType province, final ItemValueType city, final ItemValueType district, final String address) {
        LocationValueType locationValueType = new LocationValueType(province, city, district, address);
        return locationValueType;
    }

    /**
     * Builds a comma-separated label from the province, city and district names, in that order. It
     * skips any part that is null or has a blank name, and it never includes the address. For
     * example, province "P", a null city and district "D" give "P,D"; if every part is missing the
     * result is an empty string.
     */
    @Transient
    public String getShortLocation(){
        StringBuilder sb = new StringBuilder();
        if(this.getProvince()!=null && StringUtils.isNotBlank(this.getProvince().getName())) {
            sb.append(this.getProvince().getName());
        }

        if(this.getCity()!=null && StringUtils.isNotBlank(this.getCity().getName())) {
            // The comma is added only when a name already precedes this one, so the label never
            // starts with a comma.
            if(sb.length()>0) {
                sb.append(",");
            }
            sb.append(this.getCity().getName());
        }

        if(this.getDistrict()!=null && StringUtils.isNotBlank(this.getDistrict().getName())) {
            if(sb.length()>0) {
                sb.append(",");
            }
            sb.append(this.getDistrict().getName());
        }
        return sb.toString();
    }

    public ItemValueType getProvince() {
        return this.province;
    }

    public ItemValueType getCity() {
        return this.city;
    }

    public ItemValueType getDistrict() {
        return this.district;
    }

    public String getAddress() {
        return this.address;
    }

    protected void setProvince(final ItemValueType province) {
        this.province = province;
    }

    protected void setCity(final ItemValueType city) {
        this.city = city;
    }

    protected void setDistrict(final ItemValueType district) {
        this.district = district;
    }

    protected void setAddress(final String address) {
        this.address = address;
    }
}

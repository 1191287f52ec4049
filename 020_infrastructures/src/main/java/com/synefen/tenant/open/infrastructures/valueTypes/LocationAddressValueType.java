/*
 * Mutable address holder; Lombok @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import lombok.Data;

/**
 * 定位点的地址信息
 */
@Data
public class LocationAddressValueType extends ValueTypeAbstract {
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String poiName;
    private String cityCode;
}

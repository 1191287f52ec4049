/*
 * Holds the parts of a postal address, from country down to street number, plus a
 * point-of-interest name and a city code, as a Lombok data value.
 */
package com.synefen.tenant.open.domains.entities.valueTypes;

import com.synefen.tenant.open.infrastructures.valueTypes.ValueTypeAbstract;
import lombok.Data;

/**
 * 地址
 */
@Data
public class AddressValueType extends ValueTypeAbstract {
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String poiName;
    private String cityCode;
}

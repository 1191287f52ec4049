/*
 * Serializable holder for a latitude and longitude pair, either of which may be null.
 */
package com.synefen.tenant.bcx.infrastructures.valueTypes;

import lombok.Data;

/**
 * 经纬度: {"lat":..,"lon":..}
 */
@Data
public class LonLatValueType extends ValueTypeAbstract {
    private Double lat;
    private Double lon;
}

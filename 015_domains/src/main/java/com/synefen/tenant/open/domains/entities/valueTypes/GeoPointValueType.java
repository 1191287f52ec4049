/*
 * Holds one latitude/longitude pair as primitive doubles, so both values default to 0.
 */
package com.synefen.tenant.open.domains.entities.valueTypes;

import com.synefen.tenant.open.infrastructures.valueTypes.ValueTypeAbstract;
import lombok.Data;

/**
 * 经纬度(lat:纬度, lon:经度)
 */
@Data
public class GeoPointValueType extends ValueTypeAbstract {
    private double lat;
    private double lon;

    /**
     * Latitude comes first, then longitude; swapping them still yields a valid point, but the
     * wrong one.
     */
    public static GeoPointValueType create(double lat, double lon) {
        GeoPointValueType valueType = new GeoPointValueType();
        valueType.setLat(lat);
        valueType.setLon(lon);
        return valueType;
    }
}

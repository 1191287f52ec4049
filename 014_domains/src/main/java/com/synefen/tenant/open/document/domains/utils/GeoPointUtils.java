/*
 * Builds Spring geo Points for document indexing, either from separate numbers or from a JSON
 * string. It returns null whenever a coordinate is missing or, for JSON, invalid.
 */
package com.synefen.tenant.open.document.domains.utils;

import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.open.infrastructures.utils.LonLatValueTypeUtils;
import com.synefen.tenant.open.infrastructures.valueTypes.GeoLocationValueType;
import org.springframework.data.geo.Point;

/**
 * 经纬度 -> 文档的地理位置(x=经度, y=纬度)
 */
public class GeoPointUtils {
    public static Point translateFromLocation(Double lon, Double lat) {
        // Only nulls are rejected on this path; the range of the values is not checked.
        if (lon == null || lat == null) {
            return null;
        }
        return new Point(lon, lat);
    }

    /**
     * {"lat":..,"lon":..} 的有效坐标, 否则为空
     */
    public static Point translateFromLonLatJson(String lonLatJson) {
        LonLatValueType lonLat = LonLatValueTypeUtils.translate(lonLatJson);
        // Validity is checked with latitude first, while the Point is built longitude first.
        if (lonLat == null || !GeoLocationValueType.isValidLocation(lonLat.getLat(), lonLat.getLon())) {
            return null;
        }
        return new Point(lonLat.getLon(), lonLat.getLat());
    }
}

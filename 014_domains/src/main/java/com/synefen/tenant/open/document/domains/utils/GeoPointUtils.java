package com.synefen.tenant.open.document.domains.utils;

import org.springframework.data.geo.Point;

/**
 * 经纬度 -> 文档的地理位置(x=经度, y=纬度)
 */
public class GeoPointUtils {
    public static Point translateFromLocation(Double lon, Double lat) {
        if (lon == null || lat == null) {
            return null;
        }
        return new Point(lon, lat);
    }
}

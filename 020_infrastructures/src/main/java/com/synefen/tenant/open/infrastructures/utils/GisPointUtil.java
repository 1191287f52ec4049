/*
 * Geometry helpers over longitude/latitude degrees. getDistance gives the great-circle distance in
 * metres, and isInCircle compares that distance with a radius. isInPolygon runs a ray-casting test
 * on a fastjson array of x/y vertices and treats points on an edge as inside.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 经纬度计算: 距离(米), 点是否在圆形/多边形范围内
 */
public class GisPointUtil {
    /** 地球平均半径(米) */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * 两点之间的球面距离(米)
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double deltaLat = radLat1 - radLat2;
        double deltaLon = Math.toRadians(lon1) - Math.toRadians(lon2);
        // Haversine form. For example, one degree of latitude along a meridian comes to about
        // 111195 m with this radius.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(deltaLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(deltaLon / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 点是否在圆内(含圆周)
     *
     * @param radius 半径(米)
     */
    public static boolean isInCircle(double lon, double lat, Double centerLon, Double centerLat, Double radius) {
        if (centerLon == null || centerLat == null || radius == null) {
            return false;
        }
        // getDistance takes latitude first while this method takes longitude first, so the swapped
        // argument order is intended.
        return getDistance(lat, lon, centerLat, centerLon) <= radius;
    }

    /**
     * 点是否在多边形内(射线法, 边上的点算在内)
     *
     * @param polygon 顶点数组: {"x":经度,"y":纬度}
     */
    public static boolean isInPolygon(double lon, double lat, JSONArray polygon) {
        if (polygon == null || polygon.size() < 3) {
            return false;
        }
        int size = polygon.size();
        boolean inside = false;
        // j trails i by one, so each pass tests the edge from vertex j to vertex i, starting with
        // the closing edge from the last vertex to the first.
        for (int i = 0, j = size - 1; i < size; j = i++) {
            JSONObject pi = polygon.getJSONObject(i);
            JSONObject pj = polygon.getJSONObject(j);
            double xi = pi.getDoubleValue("x"), yi = pi.getDoubleValue("y");
            double xj = pj.getDoubleValue("x"), yj = pj.getDoubleValue("y");

            if (isOnSegment(lon, lat, xi, yi, xj, yj)) {
                return true;
            }
            // The half-open y test counts a vertex shared by two edges only once and skips
            // horizontal edges, so yj - yi is never zero in the division.
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static boolean isOnSegment(double x, double y, double x1, double y1, double x2, double y2) {
        double cross = (x - x1) * (y2 - y1) - (y - y1) * (x2 - x1);
        // The cross product decides collinearity within this tolerance; the bounding-box check
        // then limits the point to the segment itself.
        if (Math.abs(cross) > 1e-12) {
            return false;
        }
        return Math.min(x1, x2) <= x && x <= Math.max(x1, x2) && Math.min(y1, y2) <= y && y <= Math.max(y1, y2);
    }
}

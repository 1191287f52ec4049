/*
 * Checks GisPointUtil's distance in meters, its circle rail test with a radius in meters, and its
 * polygon test, which reads x as longitude and y as latitude. Note the argument orders:
 * getDistance takes latitude first, while isInCircle and isInPolygon take longitude first.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GisPointUtilTest {

    @Test
    void distanceIsInMeters() {
        // one degree of latitude is about 111.2 km
        assertEquals(111_195, GisPointUtil.getDistance(37.0, 112.0, 38.0, 112.0), 50);
        // Identical points are zero meters apart.
        assertEquals(0, GisPointUtil.getDistance(37.0, 112.0, 37.0, 112.0), 1e-6);
    }

    @Test
    void circleRailUsesTheRadiusInMeters() {
        // 0.001 degree of latitude is about 111 m
        assertTrue(GisPointUtil.isInCircle(112.0, 37.001, 112.0, 37.0, 120.0));
        // The point is about 111 m from the center, which lies outside a 100 m radius.
        assertFalse(GisPointUtil.isInCircle(112.0, 37.001, 112.0, 37.0, 100.0));
        // A null radius gives false, even for a point at the center.
        assertFalse(GisPointUtil.isInCircle(112.0, 37.0, 112.0, 37.0, null));
    }

    @Test
    void polygonRailTakesXAsLongitudeAndYAsLatitude() {
        JSONArray square = new JSONArray();
        square.add(point(112.0, 37.0));
        square.add(point(112.1, 37.0));
        square.add(point(112.1, 37.1));
        square.add(point(112.0, 37.1));

        assertTrue(GisPointUtil.isInPolygon(112.05, 37.05, square));
        // A point lying on the east edge counts as inside.
        assertTrue(GisPointUtil.isInPolygon(112.1, 37.05, square));
        assertFalse(GisPointUtil.isInPolygon(112.15, 37.05, square));
        // Swapping longitude and latitude puts the point far outside.
        assertFalse(GisPointUtil.isInPolygon(37.05, 112.05, square));
    }

    /**
     * Builds a vertex with the x and y keys that isInPolygon reads.
     */
    private static JSONObject point(double x, double y) {
        JSONObject jo = new JSONObject();
        jo.put("x", x);
        jo.put("y", y);
        return jo;
    }
}

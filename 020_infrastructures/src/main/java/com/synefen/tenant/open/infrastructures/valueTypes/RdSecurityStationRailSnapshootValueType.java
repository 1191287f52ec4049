/*
 * The outer type only holds the nested ShapedLocationValueType, a Lombok @Data bean with a
 * coordinate list and a radius for geofence shapes.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import lombok.Data;

import java.util.Collection;

/**
 * 驻勤点电子围栏的快照
 */
public class RdSecurityStationRailSnapshootValueType extends ValueTypeAbstract {

    /**
     * 围栏的坐标: 圆形取第一个坐标为圆心并使用半径; 其他形状为多边形的顶点
     */
    @Data
    public static class ShapedLocationValueType extends ValueTypeAbstract {
        private Collection<LonLatValueType> geos;
        /** 半径(米), 圆形围栏必填 */
        private Double radius;
    }
}

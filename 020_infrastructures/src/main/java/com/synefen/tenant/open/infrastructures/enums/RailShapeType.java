package com.synefen.tenant.open.infrastructures.enums;

/**
 * 电子围栏形状(按序号存储)
 */
public enum RailShapeType {
    /** 圆形 */
    Circle,
    /** 框形状 */
    Crib,
    /** 多边形 */
    Polygon
}

/*
 * Immutable serializable value holding one tag string, which only the constructor sets.
 */
package com.synefen.tenant.bcx.infrastructures.valueTypes;

import lombok.Getter;

/**
 * 流量标签(按监管区域划分的路由标签)
 */
@Getter
public class TrafficTagValueType extends ValueTypeAbstract {
    private final String tag;

    public TrafficTagValueType(String tag) {
        this.tag = tag;
    }
}

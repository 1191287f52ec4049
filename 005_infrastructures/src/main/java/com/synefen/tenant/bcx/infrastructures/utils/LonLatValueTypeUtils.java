/*
 * Parses a JSON string into a LonLatValueType with the default JSON provider, and returns null for
 * null or empty input.
 */
package com.synefen.tenant.bcx.infrastructures.utils;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;

/**
 * 经纬度转换
 */
public class LonLatValueTypeUtils {

    public static LonLatValueType translate(String value) {
        if (value != null && !value.isEmpty()) {
            // A new provider is built on each call.
            return new JsonProvider.DefaultJsonProvider().toObject(LonLatValueType.class, value);
        }
        return null;
    }

}

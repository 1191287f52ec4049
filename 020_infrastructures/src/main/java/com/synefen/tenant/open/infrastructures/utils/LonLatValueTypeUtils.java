/*
 * Parses a JSON string into a LonLatValueType, returning null for null or empty input instead of
 * calling the parser.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;

public class LonLatValueTypeUtils {
    public static LonLatValueType translate(String value) {
        if (value != null && !value.isEmpty()) {
            var provider = new JsonProvider.DefaultJsonProvider();
            return provider.toObject(LonLatValueType.class, value);
        }

        return null;
    }
}

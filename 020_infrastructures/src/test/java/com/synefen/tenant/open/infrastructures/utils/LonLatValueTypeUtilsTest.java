/*
 * Checks that translate reads a JSON object with lat and lon keys into a LonLatValueType, and that
 * it returns null rather than failing for null or empty input.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class LonLatValueTypeUtilsTest {

    @Test
    void parsesTheLatLonJsonAndIgnoresEmptyValues() {
        LonLatValueType lonLat = LonLatValueTypeUtils.translate("{\"lat\":37.87,\"lon\":112.55}");
        assertEquals(37.87, lonLat.getLat());
        assertEquals(112.55, lonLat.getLon());

        assertNull(LonLatValueTypeUtils.translate(null));
        assertNull(LonLatValueTypeUtils.translate(""));
    }
}

/*
 * Shared markers and checks for placeholder values and for project ids that end in one of two
 * fixed suffixes.
 */
package com.synefen.tenant.bcx.infrastructures.constants;

import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

public class BusinessConstants {

    /**
     * Placeholder that isEmptyValue treats as empty, compared without regard to letter case.
     */
    public static final String DefaultEmptyValue = "#1";
    public static final Double INVALID_LON_LAT = 1.1;

    public static final String EventProjectIdStuffId = "--__zNNa8cuUuYsO64cQ2u2";
    public static final String OtherProjectIdStuffId = "--__rcbQYurg9ePWED6d4ZV";


    /**
     * True when the id ends with either suffix; both checks call endsWith directly, so a null id
     * throws rather than returning false.
     */
    public static boolean isRelativeProjectIdStuffId(String stuffId) {
        return isTemporaryProjectIdStuffId(stuffId) || isEventProjectIdStuffId(stuffId);
    }

    public static boolean isEmptyValue(String value) {
        // "#1" matches in any letter case; anything else is decided by StringUtil.isEmpty.
        return DefaultEmptyValue.equalsIgnoreCase(value) || StringUtil.isEmpty(value);
    }

    public static boolean isTemporaryProjectIdStuffId(String stuffId) {
        return stuffId.endsWith(OtherProjectIdStuffId);
    }

    public static boolean isEventProjectIdStuffId(String stuffId) {
        return stuffId.endsWith(EventProjectIdStuffId);
    }

}

/*
 * Lenient conversion of JSON values to Long or Integer.
 */
package com.synefen.tenant.open.infrastructures.utils;

/**
 * 数值转换(JSON中的数值可能是Number或字符串); 无法转换时返回null
 */
public class NumberUtil {

    public static Integer toInteger(Object value) {
        Long data = toLong(value);
        // intValue keeps only the low 32 bits, so a long outside int range wraps; for example,
        // 4294967297 becomes 1.
        return data == null ? null : data.intValue();
    }

    public static Long toLong(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number number) {
            // Numbers such as Double are truncated by longValue (3.9 becomes 3). A string such as
            // "3.9" fails to parse and gives null.
            return number.longValue();
        }
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

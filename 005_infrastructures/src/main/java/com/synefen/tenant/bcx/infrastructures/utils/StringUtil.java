/*
 * Static string helpers for blank checks, case-insensitive equality, zero padding and short random
 * ids.
 */
package com.synefen.tenant.bcx.infrastructures.utils;

import java.util.UUID;

public class StringUtil {

    private static final char[] SHORT_UUID_CHARS =
            "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static boolean isEmpty(String value) {
        // Whitespace-only strings count as empty. For example, "  " returns true.
        return value == null || value.trim().isEmpty();
    }

    /**
     * 两个字符串是否相同(忽略大小写; 均为null时视为相同)
     */
    public static boolean isEqual(String value, String other) {
        if (value == null || other == null) {
            return value == other;
        }
        return value.equalsIgnoreCase(other);
    }

    /**
     * 左侧补0到指定长度; 已达到长度的原样返回
     */
    public static String leftPad(String value, int length) {
        String data = value == null ? "" : value;
        // A value already at or past the length is returned as is, and so is any value when the
        // length is zero or negative. For example, leftPad("7", 3) gives "007".
        if (data.length() >= length) {
            return data;
        }
        return "0".repeat(length - data.length()) + data;
    }

    /**
     * 8位短UUID: 把UUID的32位16进制分成8组, 每组映射到62个字母数字之一
     */
    public static String generateShortUuid() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder shortUuid = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            // The 8 groups of 4 hex digits use all 32 digits. Each group is a number from 0 to
            // 65535, taken modulo 62. For example, ffff is 65535, and 65535 % 62 is 1.
            int value = Integer.parseInt(uuid.substring(i * 4, i * 4 + 4), 16);
            shortUuid.append(SHORT_UUID_CHARS[value % SHORT_UUID_CHARS.length]);
        }
        return shortUuid.toString();
    }
}

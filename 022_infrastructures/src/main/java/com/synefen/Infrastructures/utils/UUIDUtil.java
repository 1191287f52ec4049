/*
 * Produces a random UUID as 32 hex characters by dropping the four hyphens from its standard text.
 */
package com.synefen.Infrastructures.utils;

import java.util.UUID;

/**
 * UUID
 */
public final class UUIDUtil {

    private UUIDUtil() {
    }

    /**
     * 不带连字符的UUID(32位)
     */
    public static String getShortUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

package com.synefen.tenant.bcx.infrastructures.utils;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}

/*
 * Formats dates as text in two fixed patterns and parses free-form date text through Hutool,
 * returning null for null input instead of throwing.
 */
package com.synefen.Infrastructures.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化与解析
 */
public final class DateUtil {
    private static final String SHORT_DATE = "yyyy-MM-dd";
    private static final String SHORT_DATE_TIME = "yyyyMMddHHmmss";

    private DateUtil() {
    }

    /**
     * 今天(yyyy-MM-dd)
     */
    public static String format2ShortDate() {
        return format2ShortDate(new Date());
    }

    /**
     * yyyy-MM-dd; date为null时为null
     */
    public static String format2ShortDate(Date date) {
        // Builds a new formatter on each call, so no SimpleDateFormat is shared between threads;
        // output uses the JVM default time zone.
        return date == null ? null : new SimpleDateFormat(SHORT_DATE).format(date);
    }

    /**
     * 紧凑的日期时间(yyyyMMddHHmmss), 可用作编号的一部分; date为null时为null
     */
    public static String format2ShortDateTime(Date date) {
        return date == null ? null : new SimpleDateFormat(SHORT_DATE_TIME).format(date);
    }

    /**
     * 解析常见格式的日期文本(如 2024-01-05、2024/1/5、2024年1月5日, 可带时间); 无法解析时为null
     */
    public static Date fromString(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        try {
            return cn.hutool.core.date.DateUtil.parse(text.trim());
        } catch (RuntimeException ex) {
            // Any runtime exception from parsing becomes null, the same result as blank input.
            return null;
        }
    }
}

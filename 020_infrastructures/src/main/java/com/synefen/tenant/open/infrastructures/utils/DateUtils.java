/*
 * Computes day boundaries through Calendar, which uses the JVM default time zone. One method gives
 * the last millisecond of a given date's day as a Timestamp; the other gives midnight at the start
 * of the current day.
 */
package com.synefen.tenant.open.infrastructures.utils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期辅助工具
 */
public class DateUtils {

    /**
     * 指定日期当天的最后一刻(23:59:59.999)
     */
    public static Timestamp getSpecialDayEndTimestamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY is the 24-hour field, so an input at 08:15:30.120 becomes 23:59:59.999 on
        // the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return new Timestamp(calendar.getTimeInMillis());
    }

    /**
     * 今天的零点
     */
    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        // All four fields below the day are cleared, including milliseconds; without that, the
        // current time would leak into the result.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}

/*
 * Static date helpers. Three of them offset the value from the infrastructure DateUtils.getToday
 * by days or by a month, and one formats the current date as an int.
 */
package com.synefen.tenant.open.domains.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 签到查询使用的日期范围
 */
public class DateUtils {

    /**
     * 日期加减天数
     */
    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year ends, and a negative count moves backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 最近一周的开始: 7天前的零点
     */
    public static Date getWeekDate() {
        return addDay(getToday(), -7);
    }

    /**
     * 最近一个月的开始: 一个月前的同一天零点
     */
    public static Date getMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getToday());
        // If the day does not exist in the previous month, Calendar clamps it to that month's last
        // day; for example, day 31 becomes day 30 or earlier.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 明天的零点
     */
    public static Date getTomorrowDate() {
        return addDay(getToday(), 1);
    }

    /**
     * 今天的日期值, 如: 20240131
     */
    public static int getTodayDateValue() {
        // Uses the current time in the default time zone. The eight-digit yyyyMMdd text always
        // fits in an int.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    private static Date getToday() {
        return com.synefen.tenant.open.infrastructures.utils.DateUtils.getToday();
    }
}

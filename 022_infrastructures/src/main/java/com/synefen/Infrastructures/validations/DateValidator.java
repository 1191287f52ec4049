/*
 * Adds whole years to a date with a Calendar in the default zone; Feb 29 plus one year lands on
 * Feb 28.
 */
package com.synefen.Infrastructures.validations;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算(年龄校验用)
 */
public final class DateValidator {

    private DateValidator() {
    }

    public static Date dateAddYear(Date date, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, years);
        return calendar.getTime();
    }
}

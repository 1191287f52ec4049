/*
 * Computes a statutory retirement date from a birth date and an original retirement age, and tells
 * whether today has reached that date. If the original retirement month falls before the reform
 * start, the original date stands. Later months get a delay that grows with their distance from
 * the start, capped per age group.
 */
package com.synefen.Infrastructures.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * 法定退休年龄(人社部2025年起渐进式延迟退休): 原退休时间在2025年1月及以后的,
 * 原60岁(男)、55岁(女)的每4个月延迟1个月, 最多36个月; 原50岁(女)的每2个月延迟1个月, 最多60个月
 */
public final class RetirementAgeUtil {
    private static final LocalDate REFORM_START = LocalDate.of(2025, 1, 1);

    private RetirementAgeUtil() {
    }

    /**
     * 今天是否已到(或超过)法定退休时间
     *
     * @param birthDate            出生日期
     * @param originalRetirementAge 原法定退休年龄(50、55或60)
     */
    public static boolean isExceedRetirementAge(Date birthDate, int originalRetirementAge) {
        return !LocalDate.now().isBefore(retirementDate(birthDate, originalRetirementAge));
    }

    static LocalDate retirementDate(Date birthDate, int originalRetirementAge) {
        LocalDate birthday = Instant.ofEpochMilli(birthDate.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate originalDate = birthday.plusYears(originalRetirementAge);
        LocalDate originalMonth = originalDate.withDayOfMonth(1);
        if (originalMonth.isBefore(REFORM_START)) {
            return originalDate;
        }
        int step = originalRetirementAge == 50 ? 2 : 4;
        int maxDelay = originalRetirementAge == 50 ? 60 : 36;
        // An original month 16 months after the start gives 16/4+1 = 5 months of delay. The +1
        // means the reform month itself already adds one month. With a step of 4, the cap of 36 is
        // reached at 140 months. plusMonths keeps the day of the month, clamped to the month's
        // end.
        long delay = Math.min(maxDelay, ChronoUnit.MONTHS.between(REFORM_START, originalMonth) / step + 1);
        return originalDate.plusMonths(delay);
    }
}

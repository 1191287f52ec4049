/*
 * Static date and billing helpers. Dates are compared by their formatted day or month number, and
 * period boundaries are computed on a Calendar cut to midnight in the JVM's default time zone.
 * Daily and monthly bill entities are built from usage records, with ids made of the organization
 * id, a formatted date and the BillType ordinal, so a daily bill's monthly id equals the id of the
 * monthly bill for that month.
 */
package com.synefen.tenant.open.domains.utils;

import com.synefen.tenant.open.domains.entities.ConfigOfBillEntity;
import com.synefen.tenant.open.domains.entities.DailyBillEntity;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.pojo.DailyBillPojo;
import com.synefen.tenant.open.domains.pojo.MonthBillPojo;
import com.synefen.tenant.open.infrastructures.enums.BillPaymentStatus;
import com.synefen.tenant.open.infrastructures.enums.BillType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日账单/月账单的日期与金额计算
 * <p>
 * 日期按天比较; null 视为最早的日期(尚未生成过账单)
 */
public class BillUtils {

    /**
     * 按天比较两个日期
     */
    public static int compareDate(Date date1, Date date2) {
        // Time of day is ignored: 2024-01-31 23:00 and 2024-01-31 01:00 both become 20240131 and
        // compare equal.
        return compareBy(date1, date2, "yyyyMMdd");
    }

    /**
     * 按月比较两个日期
     */
    public static int compareMonth(Date date1, Date date2) {
        return compareBy(date1, date2, "yyyyMM");
    }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * callers; formatting uses the default time zone.
     */
    public static String getDateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 两个日期中较早的一个; 任一为null时返回null(尚无可用的数据)
     */
    public static Date getMin(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return null;
        }
        return compareDate(date1, date2) <= 0 ? date1 : date2;
    }

    /**
     * Goes through addDays, so the result is midnight of the next day, e.g. 2024-02-29 15:00 gives
     * 2024-03-01 00:00.
     */
    public static Date getNextDate(Date date) {
        return addDays(date, 1);
    }

    public static Date getPreviousDate(Date date) {
        return addDays(date, -1);
    }

    /**
     * 上个月的最后一天
     */
    public static Date getLastDateOfPreviousMonth(Date date) {
        Calendar calendar = startOfDay(date);
        // Moving to day 1 and then back one day reaches the last day of the previous month
        // whatever its length: 2024-03-15 becomes 2024-03-01, then 2024-02-29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 下个月的第一天
     */
    public static Date getFirstDateOfNextMonth(Date date) {
        Calendar calendar = startOfDay(date);
        // 2023-12-31 becomes 2023-12-01, then adding a month rolls the year over to 2024-01-01.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 最后一个完整月份的最后一天: 该日期是当月最后一天时返回该日期, 否则返回上个月的最后一天
     */
    public static Date getLastDateOfCurOrPreMonth(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = startOfDay(date);
        // getActualMaximum accounts for leap years: 2024-02-29 is the last day and is returned as
        // is, while 2024-02-28 is not and falls back to 2024-01-31.
        if (calendar.get(Calendar.DAY_OF_MONTH) == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return calendar.getTime();
        }
        return getLastDateOfPreviousMonth(date);
    }

    /**
     * 日账单: 同一组织、同一天、同一类型只有一条; 并归属于当月的月账单
     */
    public static DailyBillEntity createDailyBillEntity(DailyBillPojo pojo, Date date, BillType billType) {
        // Id shape is <orgId>-<yyyyMMdd>-<ordinal>; because the ordinal is used, reordering the
        // BillType constants changes the ids of new bills.
        String id = String.format("%s-%s-%s", pojo.getOrgId(), getDateFormat(date, "yyyyMMdd"), billType.ordinal());
        return DailyBillEntity.create(id, billType, pojo.getOrgId(), new java.sql.Date(date.getTime()), getMonthlyBillId(pojo.getOrgId(), date, billType),
                pojo.getOpeCount(), pojo.getHeadCount());
    }

    /**
     * 月账单: 金额 = 计费单位数 * 单价; 计费单位数 = 操作次数 / 每个计费单位的次数(向上取整)
     */
    public static MonthlyBillEntity createMonthlyBillEntity(ConfigOfBillEntity configOfBill, MonthBillPojo pojo, BillType billType, Date month) {
        Integer countPerUnit = null;
        Integer pointsPerUnit = null;
        // Types without a case leave both settings null, which calculateAmount turns into an
        // amount of 0.
        switch (billType) {
            case Attendance:
                countPerUnit = configOfBill.getSignDo();
                pointsPerUnit = configOfBill.getSignMinutePerson();
                break;
            case RollCall:
                countPerUnit = configOfBill.getCallDo();
                pointsPerUnit = configOfBill.getCallMinutePerson();
                break;
            case Track:
                countPerUnit = configOfBill.getTrackDo();
                pointsPerUnit = configOfBill.getTrackMinutePerson();
                break;
            case Fence:
                countPerUnit = configOfBill.getFenceDo();
                pointsPerUnit = configOfBill.getFenceMinutePerson();
                break;
            default:
                break;
        }
        int count = pojo.getOpeCount() == null ? 0 : pojo.getOpeCount();
        int amount = calculateAmount(count, countPerUnit, pointsPerUnit);
        String billConfig = String.format("{\"countPerUnit\":%s,\"pointsPerUnit\":%s}", countPerUnit, pointsPerUnit);

        // A zero amount is stored as Paid and any amount owed as Unpaid; paidAmount starts at 0,
        // and the bill id uses the month argument, not pojo.getBillMonth().
        return MonthlyBillEntity.create(getMonthlyBillId(pojo.getOrgId(), month, billType), billType, pojo.getOrgId(),
                amount > 0 ? BillPaymentStatus.Unpaid : BillPaymentStatus.Paid, null,
                getDateFormat(month, "yyyyMM"), amount, 0, count, billConfig, 1);
    }

    static int calculateAmount(int count, Integer countPerUnit, Integer pointsPerUnit) {
        if (count <= 0 || pointsPerUnit == null || pointsPerUnit <= 0) {
            return 0;
        }
        // Ceiling division: 21 operations at 10 per unit give (21 + 9) / 10 = 3 units, and 3 units
        // times 3 points give 9. A unit size that is null or at most 1 bills each operation as one
        // unit.
        int units = (countPerUnit == null || countPerUnit <= 1) ? count : (count + countPerUnit - 1) / countPerUnit;
        return units * pointsPerUnit;
    }

    private static String getMonthlyBillId(String orgId, Date date, BillType billType) {
        // Same scheme as the daily id but with yyyyMM, which is what links each daily bill to its
        // monthly bill.
        return String.format("%s-%s-%s", orgId, getDateFormat(date, "yyyyMM"), billType.ordinal());
    }

    private static int compareBy(Date date1, Date date2, String pattern) {
        if (date1 == null || date2 == null) {
            // Null sorts before any date and two nulls compare equal, so a missing checkpoint
            // counts as the earliest date.
            return date1 == null ? (date2 == null ? 0 : -1) : 1;
        }
        return Integer.compare(Integer.parseInt(getDateFormat(date1, pattern)), Integer.parseInt(getDateFormat(date2, pattern)));
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = startOfDay(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}

/*
 * Checks the period boundaries of BillUtils across month ends, leap days and a year rollover, its
 * ordering that treats null as earliest, and the amounts and id links of the bills it builds.
 * Expected dates come from day(), so they match the midnight values BillUtils produces in the same
 * default time zone.
 */
package com.synefen.tenant.open.domains.utils;

import com.synefen.tenant.open.domains.entities.ConfigOfBillEntity;
import com.synefen.tenant.open.domains.entities.DailyBillEntity;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.pojo.DailyBillPojo;
import com.synefen.tenant.open.domains.pojo.MonthBillPojo;
import com.synefen.tenant.open.infrastructures.enums.BillPaymentStatus;
import com.synefen.tenant.open.infrastructures.enums.BillType;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BillUtilsTest {

    /**
     * Midnight in the system default zone, the same zone that Calendar.getInstance uses in
     * BillUtils, so the Date values compare equal.
     */
    private static Date day(int year, int month, int day) {
        return Date.from(LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void billingPeriodsEndOnTheLastCompleteMonth() {
        assertEquals(day(2024, 1, 31), BillUtils.getLastDateOfCurOrPreMonth(day(2024, 1, 31)));
        // 2024 is a leap year, so February 28 is not the last day of its month and the last
        // complete month is January.
        assertEquals(day(2024, 1, 31), BillUtils.getLastDateOfCurOrPreMonth(day(2024, 2, 28)));
        assertEquals(day(2024, 2, 29), BillUtils.getLastDateOfPreviousMonth(day(2024, 3, 15)));
        assertEquals(day(2024, 1, 1), BillUtils.getFirstDateOfNextMonth(day(2023, 12, 31)));
        assertEquals(day(2024, 3, 1), BillUtils.getNextDate(day(2024, 2, 29)));
        assertNull(BillUtils.getLastDateOfCurOrPreMonth(null));
    }

    @Test
    void missingCheckpointCountsAsEarliestAndStopsAtMin() {
        // no checkpoint yet: the whole history is due
        assertTrue(BillUtils.compareDate(null, day(2024, 1, 1)) < 0);
        // The months match despite the different days, while the day comparison below finds
        // January 31 later.
        assertTrue(BillUtils.compareMonth(day(2024, 1, 31), day(2024, 1, 1)) == 0);
        assertTrue(BillUtils.compareDate(day(2024, 1, 31), day(2024, 1, 1)) > 0);
        // no daily bill yet: no monthly bill can be closed
        assertNull(BillUtils.getMin(day(2024, 1, 31), null));
        // When both dates are present, the earlier day wins.
        assertEquals(day(2024, 1, 10), BillUtils.getMin(day(2024, 1, 31), day(2024, 1, 10)));
    }

    @Test
    void monthlyAmountIsUnitsTimesPriceAndDailyBillsBelongToTheirMonth() {
        ConfigOfBillEntity config = new ConfigOfBillEntity();
        config.setCallDo(10);
        config.setCallMinutePerson(3);
        MonthBillPojo month = new MonthBillPojo();
        month.setOrgId("org-1");
        month.setOpeCount(21);

        MonthlyBillEntity bill = BillUtils.createMonthlyBillEntity(config, month, BillType.RollCall, day(2024, 1, 1));
        // 21 operations -> 3 units of 10 -> 9 points
        assertEquals(9, bill.getAmount());
        // The paid amount starts at 0, the count keeps the raw 21 operations, and a positive
        // amount makes the bill Unpaid.
        assertEquals(0, bill.getPaidAmount());
        assertEquals(21, bill.getCount());
        assertEquals("202401", bill.getMonth());
        assertEquals(BillPaymentStatus.Unpaid, bill.getBillPaymentStatus());

        DailyBillPojo daily = new DailyBillPojo();
        daily.setOrgId("org-1");
        daily.setOpeCount(4);
        DailyBillEntity dailyBill = BillUtils.createDailyBillEntity(daily, day(2024, 1, 17), BillType.RollCall);
        // The daily bill dated January 17 points to the monthly bill built for January 1, because
        // both ids use only yyyyMM.
        assertEquals(bill.getBillId(), dailyBill.getMonthlyBillId());

        // Without a price the amount is 0 and the bill is stored as already Paid.
        config.setCallMinutePerson(null);
        MonthlyBillEntity freeBill = BillUtils.createMonthlyBillEntity(config, month, BillType.RollCall, day(2024, 1, 1));
        assertEquals(0, freeBill.getAmount());
        assertEquals(BillPaymentStatus.Paid, freeBill.getBillPaymentStatus());
    }
}

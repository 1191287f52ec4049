/*
 * Drives the daily-bill, monthly-bill and purse-charging providers against the database and
 * asserts the rows they leave behind. Each test writes attendance records, daily bills,
 * checkpoints or purse rows straight through jdbcTemplate. It then calls a provider through the
 * small daily, monthly and charge helpers and reads back bill_daily, bill_monthly,
 * bill_status_checkpoints and the purse tables. Setup writes the bill settings and then inserts a
 * fresh organization, and that organization is deleted after every test, so no bills or
 * checkpoints carry over.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.open.infrastructures.enums.BillType;
import com.synefen.tenant.open.jdks.DailyBillRpcProvider;
import com.synefen.tenant.open.jdks.MonthlyBillRpcProvider;
import com.synefen.tenant.open.jdks.OrgPurseTransactionRpcProvider;
import com.synefen.tenant.open.jdks.requests.DailyBillWriteRequest;
import com.synefen.tenant.open.jdks.requests.MonthlyBillWriteRequest;
import com.synefen.tenant.open.jdks.requests.OrgPurseTransactionBillRequest;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The rules of the bill and purse jobs: the checkpoints of the daily and monthly bills, the bill day, charging in turn
 */
class BillRulesTest extends ProviderTestSupport {
    /**
     * Replaced before each test by a fresh id; every insert, query and cleanup in this class
     * filters on it.
     */
    private String organizationId;

    @BeforeEach
    void company() {
        billSetting();
        organizationId = unique("rule-org");
        insertCompany(organizationId);
    }

    @AfterEach
    void cleanUp() {
        deleteOrganization(organizationId);
    }

    /**
     * The 18:00 record on 2 March is added after the run dated 2 March, so the final count of 1
     * for that day shows that the run dated 5 March starts after the checkpoint and does not
     * recount it. At that run, 5 March itself has no record and gets no row, so only four days are
     * listed.
     */
    @Test
    void dailyBillsCountEachEarlierDayOnce() {
        attendance("2024-03-01 09:00:00");
        attendance("2024-03-02 09:00:00");
        daily("2024-03-02", BillType.Attendance);
        attendance("2024-03-02 18:00:00");
        attendance("2024-03-03 09:00:00");
        attendance("2024-03-04 09:00:00");
        attendance("2024-03-04 10:00:00");
        daily("2024-03-05", BillType.Attendance);

        assertEquals(List.of(List.of("2024-03-01", 1), List.of("2024-03-02", 1), List.of("2024-03-03", 1), List.of("2024-03-04", 2)), dailyCounts(),
                "the days up to the last run's date are not counted again; the following ones are caught up");
        assertEquals(List.of(List.of("2024-03-05")), rows("SELECT CAST(last_update AS CHAR) FROM bill_status_checkpoints WHERE organization_id = ?", organizationId));

        attendance("2024-03-05 09:00:00");
        daily("2024-03-05", BillType.Attendance);
        assertEquals(List.of("2024-03-05", 1), dailyCounts().get(4), "the day of the run is counted at each run");

        daily("2024-03-06");
        assertEquals(List.of(List.of("2024-03-05")), rows("SELECT CAST(last_update AS CHAR) FROM bill_status_checkpoints WHERE organization_id = ?", organizationId),
                "no bill types, nothing done");
    }

    /**
     * Daily bills point to their month through bill_month_id, and the type 1 checkpoint records
     * how far monthly billing has reached. On 3 April only February is billed: 5 counted
     * operations become an amount of 9. March's 7 become 12 once billing runs on 5 April. The
     * second run on that same day leaves the list unchanged.
     */
    @Test
    void previousMonthIsBilledFromTheBillDay() {
        dailyBill("20240210", 5);
        dailyBill("20240305", 7);
        // A type 0 (daily) checkpoint at 31 March marks March's daily bills as complete; the
        // second organization below, whose daily checkpoint is 20 April, covers a month whose
        // daily bills stop short of its end.
        jdbcTemplate.update("INSERT INTO bill_status_checkpoints (organization_id, type, last_update) VALUES (?, 0, '2024-03-31')", organizationId);

        monthly("2024-04-03");
        assertEquals(List.of(List.of(organizationId + "-202402-0", 9)), monthlyBills(), "before the 5th only the months before March");
        // 29 February is the last day of the leap-year February that was just billed.
        assertEquals(List.of(List.of("2024-02-29")), rows("SELECT CAST(last_update AS CHAR) FROM bill_status_checkpoints WHERE organization_id = ? AND type = 1", organizationId));

        monthly("2024-04-05");
        monthly("2024-04-05");
        assertEquals(List.of(List.of(organizationId + "-202402-0", 9), List.of(organizationId + "-202403-0", 12)), monthlyBills(),
                "from the 5th March too; a month is billed once");
        assertEquals(List.of(List.of("2024-03-01")), rows("SELECT CAST(last_update AS CHAR) FROM bill_status_checkpoints WHERE organization_id = ? AND type = 1", organizationId));

        // Created and deleted within this block, so its rows stay apart from organizationId's and
        // are removed even if an assertion fails.
        var other = unique("rule-org");
        insertCompany(other);
        try {
            jdbcTemplate.update("INSERT INTO bill_daily (id, type, organization_id, date, bill_month_id, ope_count, head_count) VALUES (?, 0, ?, '2024-04-02', ?, 4, 1)",
                    other + "-20240402-0", other, other + "-202404-0");
            jdbcTemplate.update("INSERT INTO bill_status_checkpoints (organization_id, type, last_update) VALUES (?, 0, '2024-04-20')", other);
            monthly("2024-05-05");
            assertEquals(List.of(), rows("SELECT bill_id FROM bill_monthly WHERE organization_id = ?", other),
                    "April is not billed for an organization whose daily bills stop on the 20th");
        } finally {
            deleteOrganization(other);
        }
    }

    /**
     * Worked numbers: the bill is 50 with 10 paid, so 40 remain. With 100 points the purse pays
     * 40, records a transaction of -40 and keeps 60. With 0 points the bill stays at paid 10 and
     * status 2; once it is fully paid it moves to status 1.
     */
    @Test
    void purseChargesRemainderAfterTopUp() {
        jdbcTemplate.update("INSERT INTO tlk_org_purse (id, ITEM_ORGANIZATION_ID, ITEM_ORGANIZATION_NAME, ITEM_POINTS) VALUES (?, ?, 'Company', 0)",
                unique("purse"), organizationId);
        jdbcTemplate.update("INSERT INTO bill_monthly (bill_id, type, organization_id, status, month, amount, paid_amount, count, is_ready)"
                + " VALUES (?, 1, ?, 2, '202403', 50, 10, 25, 1)", organizationId + "-202403-1", organizationId);

        charge(listOf(organizationId));
        assertEquals(List.of(List.of(10, 2)), rows("SELECT paid_amount, status FROM bill_monthly WHERE organization_id = ?", organizationId),
                "an empty purse pays nothing");

        jdbcTemplate.update("UPDATE tlk_org_purse SET ITEM_POINTS = 100 WHERE ITEM_ORGANIZATION_ID = ?", organizationId);
        charge(listOf());
        assertEquals(List.of(List.of(50, 1)), rows("SELECT paid_amount, status FROM bill_monthly WHERE organization_id = ?", organizationId),
                "without organizations every organization's bills are charged: the rest of a partly paid one");
        assertEquals(List.of(List.of(-40)), rows("SELECT ITEM_POINTS FROM tlk_org_purse_transaction WHERE ITEM_ORGANIZATION_ID = ?", organizationId));
        assertEquals(List.of(List.of(60)), rows("SELECT ITEM_POINTS FROM tlk_org_purse WHERE ITEM_ORGANIZATION_ID = ?", organizationId));
    }

    /**
     * Still calls the provider when no types are passed; the last assertion of the first test
     * shows that such a call moves no checkpoint.
     */
    void daily(String date, BillType... types) {
        reference(DailyBillRpcProvider.class).billGenerated(DailyBillWriteRequest.create(Date.valueOf(date), listOf(types)));
    }

    /**
     * Always bills attendance only, dated by the given day.
     */
    void monthly(String date) {
        reference(MonthlyBillRpcProvider.class).billsGenerate(MonthlyBillWriteRequest.create(Date.valueOf(date), listOf(BillType.Attendance)));
    }

    void charge(ArrayList<String> organizationIds) {
        reference(OrgPurseTransactionRpcProvider.class).chargeBills(OrgPurseTransactionBillRequest.create(organizationIds));
    }

    void attendance(String time) {
        jdbcTemplate.update("INSERT INTO tenant_employee_attendance_records (id, status, tenant_employee_id, organization_id, created_time) VALUES (?, 0, 'e1', ?, ?)",
                newId(), organizationId, time);
    }

    /**
     * Ids are organizationId-yyyyMMdd-0, and the month id comes from the first six characters,
     * e.g. 20240210 gives organizationId-202402-0. The trailing 0 matches the type column, just as
     * -202403-1 goes with type 1 in the purse test.
     */
    void dailyBill(String day, int count) {
        jdbcTemplate.update("INSERT INTO bill_daily (id, type, organization_id, date, bill_month_id, ope_count, head_count) VALUES (?, 0, ?, ?, ?, ?, 1)",
                organizationId + "-" + day + "-0", organizationId, day, organizationId + "-" + day.substring(0, 6) + "-0", count);
    }

    /**
     * Dates are cast to text so they compare with plain strings, and rows are sorted by date so
     * positions such as index 4 for 5 March are fixed.
     */
    List<List<Object>> dailyCounts() {
        return rows("SELECT CAST(date AS CHAR), ope_count FROM bill_daily WHERE organization_id = ? ORDER BY date", organizationId);
    }

    /**
     * Sorted by bill id, so February's bill always comes before March's.
     */
    List<List<Object>> monthlyBills() {
        return rows("SELECT bill_id, amount FROM bill_monthly WHERE organization_id = ? ORDER BY bill_id", organizationId);
    }
}

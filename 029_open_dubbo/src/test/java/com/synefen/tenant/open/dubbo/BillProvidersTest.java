/*
 * Tests daily and monthly bill generation against rows inserted directly with SQL. Before each
 * test billSetting runs and a company with a unique id is created; after each test that
 * organization is deleted. The daily test turns raw attendance, roll-call, location-query and
 * rail-query rows into bill_daily rows per date and type, plus empty monthly bills and a
 * checkpoint. The monthly test seeds daily bills and a daily checkpoint, then checks the monthly
 * amounts and the per-type checkpoints.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.infrastructures.enums.BillType;
import com.synefen.tenant.open.jdks.DailyBillRpcProvider;
import com.synefen.tenant.open.jdks.MonthlyBillRpcProvider;
import com.synefen.tenant.open.jdks.requests.DailyBillWriteRequest;
import com.synefen.tenant.open.jdks.requests.MonthlyBillWriteRequest;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BillProvidersTest extends ProviderTestSupport {
    /**
     * Set in company() before each test; the one-argument rows helper binds it.
     */
    private String organizationId;

    @BeforeEach
    void company() {
        billSetting();
        organizationId = unique("bill-org");
        insertCompany(organizationId);
    }

    @AfterEach
    void cleanUp() {
        deleteOrganization(organizationId);
    }

    @Test
    void dailyBills() {
        // Attendance gives three days of data: 02-29 has two records by e1 (ope 2, head 1), 03-01
        // has e1 and e2 (2, 2), and 03-02 has e2 alone (1, 1).
        attendance("2024-02-29 10:00:00", "e1");
        attendance("2024-02-29 11:00:00", "e1");
        attendance("2024-03-01 09:00:00", "e1");
        attendance("2024-03-01 09:30:00", "e2");
        attendance("2024-03-02 08:00:00", "e2");
        // Only the two roll calls paid by this organization count, giving ope 2 and head 2 on
        // 03-01; e3's call belongs to another payer.
        rollCall("2024-03-01 14:00:00", "e1", organizationId);
        rollCall("2024-03-01 14:00:00", "e2", organizationId);
        rollCall("2024-03-01 14:00:00", "e3", organizationId + "-other");
        // Two location queries on e1 by two users give ope_count 2 and head_count 1.
        jdbcTemplate.update("INSERT INTO employee_location_querys (organization_id, employee_id, creator_id, created_time) VALUES (?, 'e1', 'u1', '2024-03-01 16:00:00'), (?, 'e1', 'u2', '2024-03-01 17:00:00')",
                organizationId, organizationId);
        // One rail query on 02-29 yields the type 3 row with counts 1 and 1.
        jdbcTemplate.update("INSERT INTO security_station_rail_querys (organization_id, rail_id, creator_id, created_time) VALUES (?, 7, 'u1', '2024-02-29 12:00:00')",
                organizationId);

        reference(DailyBillRpcProvider.class).billGenerated(DailyBillWriteRequest.create(Date.valueOf("2024-03-02"),
                listOf(BillType.Attendance, BillType.RollCall, BillType.Track, BillType.Fence)));

        var o = organizationId;
        // Daily ids follow organization-yyyyMMdd-type, and each one points to its month bill id
        // organization-yyyyMM-type.
        assertEquals(List.of(
                        List.of(o + "-20240229-0", "2024-02-29", 0, 2, 1, o + "-202402-0"),
                        List.of(o + "-20240229-3", "2024-02-29", 3, 1, 1, o + "-202402-3"),
                        List.of(o + "-20240301-0", "2024-03-01", 0, 2, 2, o + "-202403-0"),
                        List.of(o + "-20240301-1", "2024-03-01", 1, 2, 2, o + "-202403-1"),
                        List.of(o + "-20240301-2", "2024-03-01", 2, 2, 1, o + "-202403-2"),
                        List.of(o + "-20240302-0", "2024-03-02", 0, 1, 1, o + "-202403-0")),
                rows("SELECT id, CAST(date AS CHAR), type, ope_count, head_count, bill_month_id FROM bill_daily WHERE organization_id = ? ORDER BY date, type"));
        // Each month and type that has a daily bill gets one monthly row, with amount, status and
        // is_ready all 0.
        assertEquals(List.of(
                        List.of(o + "-202402-0", "202402", 0, 0, 0),
                        List.of(o + "-202402-3", "202402", 0, 0, 0),
                        List.of(o + "-202403-0", "202403", 0, 0, 0),
                        List.of(o + "-202403-1", "202403", 0, 0, 0),
                        List.of(o + "-202403-2", "202403", 0, 0, 0)),
                rows("SELECT bill_id, month, amount, status, is_ready FROM bill_monthly WHERE organization_id = ? ORDER BY bill_id"),
                "the monthly bills the daily ones belong to, not generated yet");
        // Daily generation leaves one checkpoint of type 0, dated with the request's day.
        assertEquals(List.of(List.of(0, "2024-03-02")), rows("SELECT type, CAST(last_update AS CHAR) FROM bill_status_checkpoints WHERE organization_id = ?"));

        assertThrows(ArgumentTenantException.class, () -> reference(DailyBillRpcProvider.class)
                .billGenerated(DailyBillWriteRequest.create(null, listOf(BillType.Attendance))));
    }

    @Test
    void monthlyBills() {
        // The daily checkpoint is set to 2024-03-31, so both February and March daily bills are
        // complete.
        dailyBillsUntil("2024-03-31");

        reference(MonthlyBillRpcProvider.class).billsGenerate(MonthlyBillWriteRequest.create(Date.valueOf("2024-04-05"),
                listOf(BillType.Attendance, BillType.RollCall)));

        var o = organizationId;
        // Amounts match rounding count/countPerUnit up and multiplying by pointsPerUnit: February
        // attendance 9 → ceil(4.5)=5 ×3 = 15, March 7 → 4 ×3 = 12, and March roll calls 3 → 3 ×2 =
        // 6.
        assertEquals(List.of(
                        List.of(o + "-202402-0", 0, "202402", 15, 9, 0, 1, "{\"countPerUnit\":2,\"pointsPerUnit\":3}"),
                        List.of(o + "-202403-0", 0, "202403", 12, 7, 0, 1, "{\"countPerUnit\":2,\"pointsPerUnit\":3}"),
                        List.of(o + "-202403-1", 1, "202403", 6, 3, 0, 1, "{\"countPerUnit\":1,\"pointsPerUnit\":2}")),
                rows("SELECT bill_id, type, month, amount, count, status, is_ready, bill_config FROM bill_monthly WHERE organization_id = ? ORDER BY bill_id"));
        // Monthly checkpoints are the type 1 rows, one per bill type, kept apart from the type 0
        // daily checkpoint the seeding inserts.
        assertEquals(List.of(List.of(0, "2024-03-01"), List.of(1, "2024-03-31")),
                rows("SELECT bill_type, CAST(last_update AS CHAR) FROM bill_status_checkpoints WHERE organization_id = ? AND type = 1 ORDER BY bill_type"),
                "attendance: March is billed on the 5th from the March bills, the checkpoint marks the month; roll calls up to the last complete month");

        assertThrows(ArgumentTenantException.class, () -> reference(MonthlyBillRpcProvider.class)
                .billsGenerate(MonthlyBillWriteRequest.create(null, listOf(BillType.Attendance))));
    }

    /**
     * daily bills of February and March (attendance 5 + 4 in February, 7 in March; 3 roll calls in March), generated up to the given day
     */
    void dailyBillsUntil(String lastDay) {
        dailyBill("20240210", BillType.Attendance, 5);
        dailyBill("20240220", BillType.Attendance, 4);
        dailyBill("20240305", BillType.Attendance, 7);
        dailyBill("20240306", BillType.RollCall, 3);
        jdbcTemplate.update("INSERT INTO bill_status_checkpoints (organization_id, type, last_update) VALUES (?, 0, ?)", organizationId, lastDay);
    }

    void dailyBill(String day, BillType type, int count) {
        // Builds the same id shapes that generation produces, takes the month id from the first
        // six characters of the day, and fixes head_count at 1.
        jdbcTemplate.update("INSERT INTO bill_daily (id, type, organization_id, date, bill_month_id, ope_count, head_count) VALUES (?, ?, ?, ?, ?, ?, 1)",
                organizationId + "-" + day + "-" + type.ordinal(), type.ordinal(), organizationId, day,
                organizationId + "-" + day.substring(0, 6) + "-" + type.ordinal(), count);
    }

    void attendance(String time, String employeeId) {
        // Status 0 for every seeded attendance record, with a fresh id each time.
        jdbcTemplate.update("INSERT INTO tenant_employee_attendance_records (id, status, tenant_employee_id, organization_id, created_time) VALUES (?, 0, ?, ?, ?)",
                newId(), employeeId, organizationId, time);
    }

    void rollCall(String time, String employeeId, String payerOrganizationId) {
        jdbcTemplate.update("INSERT INTO vga_roll_call_employees (id, called_employee_id, payer_organization_id, created_time) VALUES (?, ?, ?, ?)",
                unique("rce"), employeeId, payerOrganizationId, time);
    }

    List<List<Object>> rows(String sql) {
        // Binds the organization as the only argument, so every query passed here needs exactly
        // one placeholder.
        return rows(sql, organizationId);
    }
}

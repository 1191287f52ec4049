/*
 * Exercises the purse providers over dubbo against the MariaDB tables. Each test creates
 * organizations with a purse of a given number of points through organization(), which records
 * their ids so cleanUp can delete their rows after each test. chargeBills seeds monthly bills,
 * runs the charge and checks which bills are paid, what the purse keeps, and which transaction and
 * payment rows appear. validatePurse checks whether a purse covers a minute of audio or video
 * under the bill setting, and that the purse is read from a cache until a hot-cache refresh.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.jdks.HotCacheRpcProvider;
import com.synefen.tenant.open.jdks.OrgPurseRpcProvider;
import com.synefen.tenant.open.jdks.OrgPurseTransactionRpcProvider;
import com.synefen.tenant.open.jdks.requests.HotCacheRequest;
import com.synefen.tenant.open.jdks.requests.OrgPursePointRequest;
import com.synefen.tenant.open.jdks.requests.OrgPurseTransactionBillRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PurseProvidersTest extends ProviderTestSupport {
    /**
     * Filled by organization(); as an instance field under JUnit's default per-test instance, it
     * holds only the current test's organizations.
     */
    private final List<String> organizationIds = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        // Runs after each test, failing ones too, so rows keyed by these random ids do not pile
        // up; deleteOrganization also clears the bill, payment and transaction rows the charge
        // wrote.
        organizationIds.forEach(this::deleteOrganization);
    }

    @Test
    void chargeBills() {
        // rich has 100 points, two ready bills of 30 and 50 (is_ready 1) and a bill of 20 that is
        // not ready; each id ends in the month plus a two-character suffix, which monthlyBill cuts
        // out.
        var rich = organization(100);
        monthlyBill(rich + "-202402-0", rich, 30, 1);
        monthlyBill(rich + "-202403-1", rich, 50, 1);
        monthlyBill(rich + "-202404-0", rich, 20, 0);
        // poor has 40 points for the same 30 and 50: after the 30, 10 points remain for the 50.
        var poor = organization(40);
        monthlyBill(poor + "-202402-0", poor, 30, 1);
        monthlyBill(poor + "-202403-1", poor, 50, 1);

        reference(OrgPurseTransactionRpcProvider.class).chargeBills(OrgPurseTransactionBillRequest.create(listOf(rich, poor)));

        // Rows are bill_id, paid_amount, status; every bill was inserted with status 0, so status
        // 1 here is set by the charge.
        assertEquals(List.of(List.of(rich + "-202402-0", 30, 1), List.of(rich + "-202403-1", 50, 1), List.of(rich + "-202404-0", 0, 0)),
                bills(rich), "ready bills are paid in full, the one not ready is left");
        // 100 - 30 - 50 = 20 points left.
        assertEquals(List.of(List.of(20)), rows("SELECT ITEM_POINTS FROM tlk_org_purse WHERE ITEM_ORGANIZATION_ID = ?", rich));
        // One transaction per paid bill with negative points and type 2; the organization name
        // matches the purse row's "Company <id>".
        assertEquals(List.of(List.of(rich + "-202402-0", -30, 2, "月账单自动扣费", "Company " + rich), List.of(rich + "-202403-1", -50, 2, "月账单自动扣费", "Company " + rich)),
                rows("SELECT ITEM_REFERENCE_NUMBER, ITEM_POINTS, ITEM_TYPE, ITEM_OPERATORNAME, ITEM_ORGANIZATION_NAME FROM tlk_org_purse_transaction"
                        + " WHERE ITEM_ORGANIZATION_ID = ? ORDER BY ITEM_REFERENCE_NUMBER", rich));
        // One payment record per paid bill, carrying the amount paid.
        assertEquals(List.of(List.of(rich + "-202402-0", 30), List.of(rich + "-202403-1", 50)),
                rows("SELECT bill_id, amount FROM bill_payment_records WHERE organization_id = ? ORDER BY bill_id", rich));

        // The second bill ends with status 2 and paid_amount 10: 40 - 30 = 10 points were left for
        // it.
        assertEquals(List.of(List.of(poor + "-202402-0", 30, 1), List.of(poor + "-202403-1", 10, 2)), bills(poor),
                "a purse without enough points pays the bills in turn until it is empty: the last one partly");
        assertEquals(List.of(List.of(0)), rows("SELECT ITEM_POINTS FROM tlk_org_purse WHERE ITEM_ORGANIZATION_ID = ?", poor));
    }

    @Test
    void validatePurse() {
        // Resets the single bill setting; since the program keeps it for 10 minutes, every test
        // writes the same values so a cached copy stays correct.
        billSetting();
        var purses = reference(OrgPurseRpcProvider.class);
        var five = organization(5);
        var empty = organization(0);

        assertEquals(true, dispatchable(purses, five, CommunicatedType.Audio), "5 points cover a minute of audio (2)");
        assertEquals(false, dispatchable(purses, five, CommunicatedType.Video), "but not of video (8)");
        // 0 points do not cover even the 2-point audio minute.
        assertEquals(false, dispatchable(purses, empty, CommunicatedType.Audio));

        // Written straight to MariaDB, so the program's cached purse still holds 5 points.
        jdbcTemplate.update("UPDATE tlk_org_purse SET ITEM_POINTS = 50 WHERE ITEM_ORGANIZATION_ID = ?", five);
        assertEquals(false, dispatchable(purses, five, CommunicatedType.Video), "the purse is read from its cached document");
        // Refreshing the OrgPurse cache for this organization loads the 50 points, and 50 covers
        // the 8 of a video minute.
        reference(HotCacheRpcProvider.class).refresh(HotCacheRequest.create(HotCacheRequest.CacheCategory.OrgPurse, listOf(five)));
        assertEquals(true, dispatchable(purses, five, CommunicatedType.Video));

        // An organization without a purse row raises not-found instead of answering false.
        assertThrows(NoFoundTenantException.class, () -> dispatchable(purses, unique("no-purse"), CommunicatedType.Audio));
        // A request with neither organization nor type set is rejected as an argument error.
        assertThrows(ArgumentTenantException.class, () -> purses.validate(new OrgPursePointRequest()));
    }

    /**
     * Asks validate about one organization and type, checks exactly one item for that organization
     * comes back, and returns its dispatchable flag; List.copyOf makes the returned collection
     * indexable.
     */
    static boolean dispatchable(OrgPurseRpcProvider purses, String organizationId, CommunicatedType type) {
        var request = new OrgPursePointRequest();
        request.setOrganizationId(organizationId);
        request.setCommunicatedType(type);
        var items = List.copyOf(purses.validate(request).getOrgPurseItems());
        assertEquals(1, items.size());
        assertEquals(organizationId, items.get(0).getOrganizationId());
        return items.get(0).isDispatchable();
    }

    /**
     * Inserts a purse under a random organization id and purse id, names the organization "Company
     * <id>", and registers the id for cleanUp.
     */
    String organization(int points) {
        var organizationId = unique("purse-org");
        organizationIds.add(organizationId);
        jdbcTemplate.update("INSERT INTO tlk_org_purse (id, ITEM_ORGANIZATION_ID, ITEM_ORGANIZATION_NAME, ITEM_POINTS) VALUES (?, ?, ?, ?)",
                unique("purse"), organizationId, "Company " + organizationId, points);
        return organizationId;
    }

    /**
     * The month comes from the bill id: for "x-202402-0" the last 8 characters are "202402-0", and
     * dropping the last 2 leaves "202402". Every bill starts unpaid, with status 0, paid_amount 0
     * and count 1.
     */
    void monthlyBill(String billId, String organizationId, int amount, int ready) {
        jdbcTemplate.update("INSERT INTO bill_monthly (bill_id, type, organization_id, status, month, amount, paid_amount, count, is_ready)"
                + " VALUES (?, 0, ?, 0, ?, ?, 0, 1, ?)", billId, organizationId, billId.substring(billId.length() - 8, billId.length() - 2), amount, ready);
    }

    /**
     * Ordered by bill_id, which for these ids is month order.
     */
    List<List<Object>> bills(String organizationId) {
        return rows("SELECT bill_id, paid_amount, status FROM bill_monthly WHERE organization_id = ? ORDER BY bill_id", organizationId);
    }
}

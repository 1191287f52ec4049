/*
 * Tests the analytics-log RPC provider through the reference that ProviderTestSupport supplies,
 * then reads analytics_logs back with SQL. One test covers three calls: a two-log batch made under
 * a user, a one-log batch made without a user, and an empty request. The first two results are
 * told apart by the unique reference numbers passed in.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.enums.AnalyticsLogType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.jdks.AnalyticsLogRpcProvider;
import com.synefen.tenant.open.jdks.requests.AnalyticsLogCreateRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AnalyticsLogProviderTest extends ProviderTestSupport {

    @Test
    void analyticsLogs() {
        // Each call gets a unique employee number, so rows from earlier runs never match the
        // queries.
        var logs = reference(AnalyticsLogRpcProvider.class);
        var employeeId = unique("employee");
        var request = new AnalyticsLogCreateRequest();
        // The Track log carries a mutable params map and the Fence log carries none, which covers
        // both the serialized and the NULL params column.
        request.setAnalyticsLogs(listOf(
                log(employeeId, AnalyticsLogType.Track, new HashMap<>(Map.of("beginDate", "2024-01-01 00:00:00"))),
                log(employeeId, AnalyticsLogType.Fence, null)));
        asUser(() -> logs.create(request));

        // Type is stored as a number (Track 0, Fence 1), params as JSON text or NULL (shown as
        // '-'), and creator_id is USER's id because the call ran inside asUser.
        assertEquals(List.of(
                        List.of(0, "Li Si", "org-5", "{\"beginDate\":\"2024-01-01 00:00:00\"}", USER.getId()),
                        List.of(1, "Li Si", "org-5", "-", USER.getId())),
                rows("SELECT type, reference_name, organization_id, IFNULL(params, '-'), creator_id FROM analytics_logs WHERE reference_number = ? ORDER BY type",
                        employeeId));

        var anonymous = new AnalyticsLogCreateRequest();
        var otherId = unique("employee");
        anonymous.setAnalyticsLogs(listOf(log(otherId, AnalyticsLogType.Track, null)));
        // Called outside asUser, so creator_id must stay NULL.
        logs.create(anonymous);
        assertEquals(List.of(List.of(0, "no creator")), rows("SELECT type, IFNULL(creator_id, 'no creator') FROM analytics_logs WHERE reference_number = ?", otherId),
                "a call without a user is not taken for the previous caller on the same provider thread");

        // A request with no logs is rejected even when a user is present.
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> logs.create(new AnalyticsLogCreateRequest())));
    }

    /**
     * Name and organization are fixed, so rows differ only in reference number, type and params.
     */
    static AnalyticsLogCreateRequest.AnalyticsLogParams log(String referenceNumber, AnalyticsLogType type, Map<String, String> params) {
        var log = new AnalyticsLogCreateRequest.AnalyticsLogParams();
        log.setReferenceNumber(referenceNumber);
        log.setReferenceName("Li Si");
        log.setOrganizationId("org-5");
        log.setType(type);
        log.setParams(params);
        return log;
    }
}

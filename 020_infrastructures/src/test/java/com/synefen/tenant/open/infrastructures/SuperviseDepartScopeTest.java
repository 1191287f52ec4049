/*
 * Tests how a tenant user model picks the supervise departs it may search, and where its tencent
 * user id comes from. The first test assigns three device desk service scopes with different time
 * windows. It then checks the filtered depart ids for no selection, for a partly matching
 * selection and for a selection with no valid match. The second test checks that the id is absent
 * until a security employee model is assigned.
 */
package com.synefen.tenant.open.infrastructures;

import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The supervise departs an open user may search in (RdSecurityStationRailRepositoryImpl) and the user's tencent id.
 */
class SuperviseDepartScopeTest {

    @Test
    void selectedDepartsAreLimitedToTheValidAssignedOnes() {
        var now = Instant.now();
        var user = TenantEmployeeContext.TenantUserModel.create("u1", "e1", "张三", null, "org1", 0, null, true, null);
        // d1's window spans now, d2 has no bounds, and d3 ended a day ago, so only d1 and d2 are
        // valid.
        user.assignDeviceDeskServiceScopes(List.of(
                scope("d1", Timestamp.from(now.minus(1, ChronoUnit.DAYS)), Timestamp.from(now.plus(1, ChronoUnit.DAYS))),
                scope("d2", null, null),
                scope("d3", Timestamp.from(now.minus(2, ChronoUnit.DAYS)), Timestamp.from(now.minus(1, ChronoUnit.DAYS)))));

        // A null selection yields every valid assigned depart, in assignment order; expired d3 is
        // left out.
        assertEquals(List.of("d1", "d2"), List.copyOf(user.getMatchedSuperviseDepartIds(null)));
        // The selection is intersected with the valid assigned departs: d3 has expired and d9 was
        // never assigned, which leaves d2.
        assertEquals(List.of("d2"), List.copyOf(user.getMatchedSuperviseDepartIds(List.of("d2", "d3", "d9"))));
        assertEquals(List.of("d1", "d2"), List.copyOf(user.getMatchedSuperviseDepartIds(List.of("d3"))), "none of the selected is assigned: all assigned ones");
    }

    @Test
    void tencentUserIdComesFromTheSecurityEmployee() {
        var user = TenantEmployeeContext.TenantUserModel.create("u1", "e1", "张三", null, "org1", 0, null, false, null);
        // Before a security employee is assigned, the user has no tencent id.
        assertEquals(null, user.getTencentUserId());

        user.assignTenantSecurityEmployee(TenantEmployeeContext.TenantSecurityEmployeeModel.create(
                "s1", "驻勤点", "d1", "tx-1", "张三", null, "监管部门", null, null));
        // The id is the value passed as the security employee's fourth create argument.
        assertEquals("tx-1", user.getTencentUserId());
    }

    /**
     * Only departId and the begin/end window vary between scopes; every other field is fixed.
     */
    private static TenantEmployeeContext.TenantDeviceDeskServiceScopeModel scope(String departId, Timestamp begin, Timestamp end) {
        return TenantEmployeeContext.TenantDeviceDeskServiceScopeModel.create(
                "scope-" + departId, "desk", "001", begin, end, null, departId, null, "org1", (byte) 0);
    }
}

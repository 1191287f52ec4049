/*
 * Tests the tenant user model and its per-thread holder: a user set on one thread is not seen from
 * another and is gone after reset. The model derives request parameters, a traffic tag and
 * permission scopes, and its device-desk service scopes yield supervised department ids only while
 * they are valid.
 */
package com.synefen.tenant.bcx.infrastructures;

import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.*;

class TenantEmployeeContextTest {

    /**
     * Builds a user whose permission carries the given sub-companies; a null region code leaves
     * the organization info unset, which the traffic-tag check relies on.
     */
    private static TenantEmployeeContext.TenantUserModel user(String regionCode, String... subCompanies) {
        var permission = TenantEmployeeContext.PermissionModel.create(true, Set.of(), List.of(), List.of(subCompanies), null);
        var model = TenantEmployeeContext.TenantUserModel.create("u1", "e1", "张三", "110101", "org1", 2, "im1", null, permission);
        if (regionCode != null) {
            model.assignOrganizationInfo(TenantEmployeeContext.OrganizationInfoModel.create("单位", 30.5, 120.1, "ind", "ins", regionCode));
        }
        return model;
    }

    @Test
    void userIsKeptPerThreadAndResetClearsIt() throws Exception {
        var context = TenantContext.getInstance().getUserContext();
        context.init(user("330100"));
        assertEquals("u1", context.get().getId());
        // The async supplier runs on a pool thread, where no user was initialized.
        assertNull(CompletableFuture.supplyAsync(context::get).get());
        context.reset();
        assertNull(context.get());
    }

    @Test
    void currentUserParamsAndTrafficTagComeFromTheModel() {
        var model = user("330106", "org2");
        Map<String, Object> params = model.fillAndReturnMap(new HashMap<>());
        assertEquals(Map.of("id", "u1", "name", "张三", "organizationId", "org1", "domainId", "org1", "idCardNo", "110101"),
                params.get("current"));
        // Region code 330106 is expected to give the three-character tag 330.
        assertEquals("330", model.getTrafficTag());
        assertNull(user(null).getTrafficTag());
        assertFalse(model.isSupervise());
        assertTrue(model.isDomainAdmin());
        // Expected to hold the organization id org1 together with the sub-company org2.
        assertEquals(Set.of("org1", "org2"), Set.of(model.getNoSuperviseScopePermissions()));
    }

    @Test
    void onlyValidDeskScopesGiveSuperviseDeparts() {
        var model = user("330100");
        long now = System.currentTimeMillis();
        // Open-ended scopes and scopes whose window contains now count; an expired window, a
        // depart id of #1 and an empty one are expected to be dropped.
        model.assignDeviceDeskServiceScopes(List.of(
                scope("s1", null, null, "d1"),
                scope("s2", new Timestamp(now - 100_000), new Timestamp(now + 100_000), "d2"),
                scope("s3", new Timestamp(now - 200_000), new Timestamp(now - 100_000), "expired"),
                scope("s4", null, null, "#1"),
                scope("s5", null, null, "")));
        assertEquals(List.of("d1", "d2"), List.of(model.getAssignedSuperviseDepartIds()));
        // Selecting scope s2 is expected to return both that id and its department d2.
        assertEquals(Set.of("s2", "d2"), model.getRelativeSameSelectedDepartIds(List.of("s2")));
    }

    /**
     * Uses the id for the first three string fields, so only the window and the department differ
     * between scopes.
     */
    private static TenantEmployeeContext.TenantDeviceDeskServiceScopeModel scope(String id, Timestamp begin, Timestamp end, String depart) {
        return TenantEmployeeContext.TenantDeviceDeskServiceScopeModel.create(id, id, id, begin, end, "e1", depart, "127.0.0.1", "org1", (byte) 0);
    }
}

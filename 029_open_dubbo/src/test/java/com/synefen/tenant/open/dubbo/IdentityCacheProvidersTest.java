/*
 * Checks the identity, hot cache and cache writer providers, called through reference, against
 * rows inserted with jdbcTemplate. Each test sets up source data under unique ids and compares
 * what the provider returns, field by field. It then asserts the exception that a bad argument
 * raises. The desk test also shows that a permission, once read, no longer follows the table, and
 * that the merged form answers with the desk a device reports to.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.domains.components.HotCacheManager;
import com.synefen.tenant.open.jdks.CacheWriterProvider;
import com.synefen.tenant.open.jdks.HotCacheRpcProvider;
import com.synefen.tenant.open.jdks.IdentityRpcProvider;
import com.synefen.tenant.open.jdks.requests.HotCacheRequest;
import com.synefen.tenant.open.jdks.responses.RdDeviceDeskPermissionResponse;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IdentityCacheProvidersTest extends ProviderTestSupport {

    @Test
    void employeeIdentity() {
        var employeeId = unique("employee");
        // One summary row with is_domain_admin 1, occupation_type 0 and both station columns set;
        // the checks below expect these as isDomainAdmin true, occupation Normal, selected station
        // ids [station-1] and responsible ids {station-2}.
        jdbcTemplate.update("INSERT INTO rd_employee_summary (pk_id, id, name, tenant_user_id, organization_id, is_domain_admin, occupation_type,"
                        + " tenant_im_user_id, institutional, company_name, company_level, supervise_region_code, security_station_id, responsible_of_station_id)"
                        + " VALUES (?, ?, 'Wang Wu', 'user-7', 'org-7', 1, 0, 'im-7', 'INST', 'Company 7', 2, '140501', 'station-1', 'station-2')",
                newId(), employeeId);

        var user = reference(IdentityRpcProvider.class).getByEmployeeId(employeeId, null);
        assertEquals(List.of("user-7", employeeId, "Wang Wu", "org-7", "im-7", "INST", "Company 7", 2, "140501", true),
                List.of(user.getId(), user.getEmployeeId(), user.getName(), user.getOrganizationId(), user.getImIdentity(), user.getInstitutional(),
                        user.getOrgName(), user.getCLevel(), user.getSuperviseRegionCode(), user.isDomainAdmin()));
        assertEquals("Normal", user.getOccupationType().name());
        assertEquals(List.of("station-1"), user.getSelectedStationIds());
        assertEquals(Set.of("station-2"), user.getResponsibleOfStationIds());

        // An employee id with no row raises NoFoundTenantException.
        assertThrows(NoFoundTenantException.class, () -> reference(IdentityRpcProvider.class).getByEmployeeId("no-such-employee", null));
    }

    @Test
    void deviceDeskPermissions() {
        var identities = reference(IdentityRpcProvider.class);
        var desk = unique("desk");
        var helmet = unique("helmet");
        var chief = unique("chief");
        var guard = unique("guard");
        // Two rows. The desk is bound to chief, with ir 1, both dates and no superior. The helmet
        // is bound to guard, with ir 0 and the desk as its superior_id. The five placeholders bind
        // desk, chief, helmet, guard and desk, in that order.
        jdbcTemplate.update("INSERT INTO rd_device_desk_service_scopes (id, name, number, begin_date, end_date, bound_employee_id, assigned_supervise_depart_id,"
                + " ip_address, organization_id, ir, superior_id) VALUES (?, 'Desk 1', 'D-001', '2024-01-01 00:00:00', '2034-01-01 00:00:00', ?, 'depart-1',"
                + " '10.0.0.8', 'org-9', 1, NULL), (?, 'Helmet', 'H-001', NULL, NULL, ?, NULL, NULL, 'org-9', 0, ?)", desk, chief, helmet, guard, desk);

        RdDeviceDeskPermissionResponse permission = identities.getDeviceDeskPermission("device-1", desk, null, "org-9", chief);
        assertEquals(List.of(desk, "Desk 1", "D-001", Timestamp.valueOf("2024-01-01 00:00:00"), Timestamp.valueOf("2034-01-01 00:00:00"), chief, "depart-1",
                        "10.0.0.8", "org-9", (byte) 1),
                List.of(permission.getId(), permission.getName(), permission.getNumber(), permission.getBeginDate(), permission.getEndDate(),
                        permission.getBoundEmployeeId(), permission.getAssignedSuperviseDepartId(), permission.getIpAddress(), permission.getOrganizationId(),
                        permission.getIr()));

        // Renaming the row after the first read checks that the second read does not go back to
        // the table.
        jdbcTemplate.update("UPDATE rd_device_desk_service_scopes SET name = 'Desk 1 renamed' WHERE id = ?", desk);
        assertEquals("Desk 1", identities.getDeviceDeskPermission("device-1", desk, null, "org-9", chief).getName(), "read from the cached document");

        // Without merging, the helmet answers as itself.
        assertEquals(helmet, identities.getMergedDeviceDeskPermission("device-2", helmet, false, null, "org-9", guard).getId());
        // With merging, the answer takes the superior desk's id and number but keeps guard, the
        // helmet's own bound employee.
        var merged = identities.getMergedDeviceDeskPermission("device-2", helmet, true, null, "org-9", guard);
        assertEquals(List.of(desk, "D-001", guard), List.of(merged.getId(), merged.getNumber(), merged.getBoundEmployeeId()),
                "merged: the desk that the helmet reports to");
        assertEquals(chief, identities.getDeviceDeskPermission("device-1", desk, null, "org-9", chief).getBoundEmployeeId(),
                "the chief's own desk, not the wearer's merged answer");
        // The helmet is bound to guard, so asking for it on behalf of chief finds nothing.
        assertThrows(NoFoundTenantException.class, () -> identities.getDeviceDeskPermission("device-1", helmet, null, "org-9", chief),
                "the helmet's cached permission is the guard's");

        // A desk id with no row is not found either.
        assertThrows(NoFoundTenantException.class, () -> identities.getDeviceDeskPermission("device-1", unique("desk"), null, "org-9", chief));
    }

    @Test
    void hotCache() {
        var stations = unique("station");
        // Two entries under one prefix, so the test can show that refreshing one leaves the other
        // in place.
        HotCacheManager.put(HotCacheManager.CacheDataType.SecurityStation, stations + "-1", Boolean.TRUE);
        HotCacheManager.put(HotCacheManager.CacheDataType.SecurityStation, stations + "-2", Boolean.TRUE);

        // Refreshing the Station category with one id removes only the matching SecurityStation
        // entry: the -1 entry reads back null, while -2 still reads TRUE.
        reference(HotCacheRpcProvider.class).refresh(HotCacheRequest.create(HotCacheRequest.CacheCategory.Station, listOf(stations + "-1")));
        assertNull(HotCacheManager.get(HotCacheManager.CacheDataType.SecurityStation, stations + "-1"));
        assertEquals(Boolean.TRUE, HotCacheManager.get(HotCacheManager.CacheDataType.SecurityStation, stations + "-2"));

        // A null category is rejected with ArgumentTenantException.
        assertThrows(ArgumentTenantException.class, () -> reference(HotCacheRpcProvider.class).refresh(HotCacheRequest.create(null, listOf("x"))));
    }

    @Test
    void cacheWriter() {
        var cache = reference(CacheWriterProvider.class);
        var prefix = unique("cache");
        // The map is put as a mutable HashMap, and what is read back must equal it, the integer 3
        // included.
        cache.put(prefix + ":map", new HashMap<>(Map.of("city", "Taiyuan", "count", 3)));
        cache.put(prefix + ":text", "hello");
        assertEquals(Map.of("city", "Taiyuan", "count", 3), cache.get(prefix + ":map"));
        assertEquals("hello", cache.get(prefix + ":text"));
        // containsAll is used rather than equality, so other keys in the store do not fail the
        // check.
        assertTrue(cache.getAllKeys().containsAll(List.of(prefix + ":map", prefix + ":text")));

        cache.delete(prefix + ":text");
        assertNull(cache.get(prefix + ":text"));
        // The list form of delete removes the map key; after it, no key with the prefix remains.
        cache.delete(listOf(prefix + ":map"));
        assertFalse(cache.getAllKeys().stream().anyMatch(key -> key.startsWith(prefix)));

        // A blank key, here a single space, is rejected with ArgumentTenantException.
        assertThrows(ArgumentTenantException.class, () -> cache.put(" ", "value"));
    }
}

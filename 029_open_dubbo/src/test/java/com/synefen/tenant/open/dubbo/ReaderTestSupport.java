/*
 * Builds the users and stored documents for the reader and geofence tests on top of
 * ProviderTestSupport. companyUser and superviseUser make users with random user and employee ids,
 * which a test passes with one call through as(). employee and station make documents whose scope
 * permissions are the strings given, and the tests expect the providers to match those against the
 * user's organization or assigned departments. setOf and idsOf turn results into sets for
 * order-free comparison.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.data.geo.Point;

/**
 * Users with their own organization (and supervise departments) for the reader and geofence tests, and the documents
 * those tests put in Redis
 */
abstract class ReaderTestSupport extends ProviderTestSupport {
    /** a point about 0.45 km east of CENTER, and one about 9 km east */
    static final Point CENTER = new Point(112.55, 37.87);
    /**
     * Same latitude; at 37.87° a degree of longitude is about 88 km, so +0.005 gives about 0.44 km
     * and +0.1 about 8.8 km.
     */
    static final Point NEAR = new Point(112.555, 37.87);
    static final Point FAR = new Point(112.65, 37.87);

    /**
     * a user of the organization, seeing the sub-organizations given
     */
    static TenantEmployeeContext.TenantUserModel companyUser(String organizationId, String... subOrganizationIds) {
        // Created with the flag false and a permission model holding the sub-organization ids as a
        // mutable list, empty when none are given.
        return TenantEmployeeContext.TenantUserModel.create(unique("user"), unique("employee"), "tester", "110101199001010011", organizationId, 1,
                "im-test", false, TenantEmployeeContext.PermissionModel.create(false, null, null, listOf(subOrganizationIds), null));
    }

    /**
     * a user of a supervise department role whose desks are assigned the departments given
     */
    static TenantEmployeeContext.TenantUserModel superviseUser(String organizationId, String... departIds) {
        // Created with the flag true and no permission model, then given one desk scope per
        // department, each with a random desk id, this user's employee id, the department and the
        // organization; with no departments the scope list is empty.
        var user = TenantEmployeeContext.TenantUserModel.create(unique("user"), unique("employee"), "officer", "110101199001010022", organizationId, 1,
                "im-test", true, null);
        user.assignDeviceDeskServiceScopes(Arrays.stream(departIds)
                .map(departId -> TenantEmployeeContext.TenantDeviceDeskServiceScopeModel.create(unique("desk"), "Desk", "D-1", null, null,
                        user.getEmployeeId(), departId, null, organizationId, (byte) 0))
                .collect(Collectors.toCollection(java.util.ArrayList::new)));
        return user;
    }

    /**
     * A HashSet, so duplicates collapse and order is ignored in comparisons.
     */
    static Set<String> setOf(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    /**
     * Maps each item through the id function into a set.
     */
    static <T> Set<String> idsOf(java.util.Collection<T> items, java.util.function.Function<T, String> id) {
        return items.stream().map(id).collect(Collectors.toSet());
    }

    /**
     * The id doubles as tenant employee id; the user id is "user-" plus it and the id card number
     * is built from its hash; stationId and dutyStatus may be null for employees not on duty.
     */
    static RdEmployeeDocument employee(String id, String name, String organizationId, String stationId, String dutyStatus, Point lonLat,
                                       String... scopes) {
        var employee = new RdEmployeeDocument();
        employee.setId(id);
        employee.setTenantEmployeeId(id);
        employee.setTenantUserId("user-" + id);
        employee.setName(name);
        employee.setIdCardNo("1101" + Math.abs(id.hashCode()));
        employee.setOrganizationId(organizationId);
        employee.setCompanyName("Company " + organizationId);
        employee.setSecurityStationId(stationId);
        employee.setDutyStatus(dutyStatus);
        employee.setLonLat(lonLat);
        employee.setScopePermissions(setOf(scopes));
        return employee;
    }

    /**
     * The keyword joins name and organization id; the station types are copied into a HashSet.
     */
    static RdSecurityStationDocument station(String id, String name, String organizationId, Point lonLat, List<String> stationTypes,
                                             String... scopes) {
        var station = new RdSecurityStationDocument();
        station.setId(id);
        station.setName(name);
        station.setKeyword(name + " " + organizationId);
        station.setOrganizationId(organizationId);
        station.setCompanyName("Company " + organizationId);
        station.setLonLat(lonLat);
        station.setStationTypes(new HashSet<>(stationTypes));
        station.setScopePermissions(setOf(scopes));
        return station;
    }
}

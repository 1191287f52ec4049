/*
 * Integration tests for the master-data sync RPC providers. Each provider is obtained through
 * reference() from MasterDataTestSupport. Results are read back through jdbcTemplate and the
 * document repositories injected by Spring. Most tests seed source tables with SQL or support
 * helpers and call sync for a DispatchDataType to build the rd_*_summary rows. They then call a
 * provider's flush methods and compare the summary rows (via rows()) and the documents (via
 * findById) with the expected values. Identifiers are built with unique() and newId(), and asUser
 * runs a call on behalf of USER where the provider reads the caller. Most tests end by checking
 * the exception that an invalid argument raises.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.constants.BusinessConstants;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.open.document.domains.repositories.RdCommunityUserDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdDeviceDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdDispatchDataScopeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteRoomDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdProjectDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSyncStatusDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSystemExamInfoDocumentRepository;
import com.synefen.tenant.open.infrastructures.enums.ContentType;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataScopeType;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.ProjectStatus;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.jdks.CommunityUserWriterRpcProvider;
import com.synefen.tenant.open.jdks.CompanyWriterRpcProvider;
import com.synefen.tenant.open.jdks.DeviceWriterRpcProvider;
import com.synefen.tenant.open.jdks.DispatchDataScopeRpcProvider;
import com.synefen.tenant.open.jdks.DynamicStationTypeWriterRpcProvider;
import com.synefen.tenant.open.jdks.EmployeeWriterRpcProvider;
import com.synefen.tenant.open.jdks.ExamRoomRpcProvider;
import com.synefen.tenant.open.jdks.ExamSiteWriterRpcProvider;
import com.synefen.tenant.open.jdks.ProjectWriterRpcProvider;
import com.synefen.tenant.open.jdks.RdSyncEventRpcProvider;
import com.synefen.tenant.open.jdks.RdSyncRpcWriterProvider;
import com.synefen.tenant.open.jdks.SecurityStationPersonWriterRpcProvider;
import com.synefen.tenant.open.jdks.SecurityStationWriterRpcProvider;
import com.synefen.tenant.open.jdks.SyncSlaveWriterRpcProvider;
import com.synefen.tenant.open.jdks.SystemExamInfoRpcProvider;
import com.synefen.tenant.open.jdks.requests.BatchDeviceLocationRequest;
import com.synefen.tenant.open.jdks.requests.CompanyOverviewRequest;
import com.synefen.tenant.open.jdks.requests.DeviceSyncRequest;
import com.synefen.tenant.open.jdks.requests.DeviceTrackRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeTrackRequest;
import com.synefen.tenant.open.jdks.requests.ProjectAdvanceSearchRequest;
import com.synefen.tenant.open.jdks.requests.SyncParameterWrapperRequest;
import com.synefen.tenant.open.jdks.requests.SyncSlaveWriterRequest;
import com.synefen.tenant.open.jdks.requests.UpdateEmployeeLocationRequest;
import com.synefen.tenant.open.jdks.requests.UpdateGeoEmployeeRequest;
import com.synefen.tenant.open.jdks.requests.enums.SyncSlaveDataType;
import com.synefen.tenant.open.jdks.responses.ProjectResponse;
import com.synefen.tenant.open.jdks.responses.ProjectTeamResponse;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.geo.Point;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One test per master-data sync interface: source rows given, the summary rows, documents and results that follow
 */
class MasterDataSyncProvidersTest extends MasterDataTestSupport {
    /**
     * Repositories used to read back the documents the providers write; every lookup is through
     * findById and its Optional.
     */
    @Autowired
    RdSyncStatusDocumentRepository syncStatusDocuments;
    @Autowired
    RdCompanyDocumentRepository companyDocuments;
    @Autowired
    RdEmployeeDocumentRepository employeeDocuments;
    @Autowired
    RdSecurityStationDocumentRepository stationDocuments;
    @Autowired
    RdDeviceDocumentRepository deviceDocuments;
    @Autowired
    RdCommunityUserDocumentRepository communityUserDocuments;
    @Autowired
    RdDispatchDataScopeDocumentRepository dataScopeDocuments;
    @Autowired
    RdExamSiteDocumentRepository examSiteDocuments;
    @Autowired
    RdExamSiteRoomDocumentRepository examSiteRoomDocuments;
    @Autowired
    RdSystemExamInfoDocumentRepository examInfoDocuments;
    @Autowired
    RdProjectDocumentRepository projectDocuments;

    @Test
    void syncWriter() {
        var organization = unique("sync-org");
        tenantOrganization(organization, "depart-1");
        var employee = unique("sync-employee");
        tenantPerson(employee, organization, "Li Lei");

        // Builds the employee summary row from the seeded person and organization.
        sync(DispatchDataType.Employee, employee);
        // The summary row combines the person's own fields with those of the organization, such as
        // company name, level, supervise department and region code.
        assertEquals(List.of(List.of("Li Lei", "Company " + organization, 2, organization, "user-" + employee, "13800000000", "im-user-" + employee, "depart-1", "140501")),
                rows("SELECT name, company_name, company_level, organization_id, tenant_user_id, contact, tenant_im_user_id, supervise_depart_id,"
                        + " supervise_region_code FROM rd_employee_summary WHERE id = ?", employee));
        // Sync status is kept per data type, under the type's name. lastIds holds the id that was
        // just synced.
        var status = syncStatusDocuments.findById("Employee").orElseThrow();
        assertEquals(DispatchDataType.Employee, status.getDataType());
        assertEquals(employee, status.getLastIds());

        // Page 1 with Integer.MAX_VALUE as the page size puts every id on one page, so the new
        // employee is found however many rows earlier tests left.
        assertTrue(reference(RdSyncRpcWriterProvider.class).getRelativeIds(ContentType.Employee, 1, Integer.MAX_VALUE).contains(employee));
        // A request with no fields set is rejected.
        assertThrows(ArgumentTenantException.class, () -> reference(RdSyncRpcWriterProvider.class).sync(new SyncParameterWrapperRequest()));
    }

    @Test
    void syncEvents() {
        var organization = unique("event-org");
        tenantOrganization(organization, "depart-2");
        long companyEvent = newId();
        long missingEmployeeEvent = newId();
        // Two pending events (status 0). Source type 1 names the seeded organization; source type
        // 0 names an employee id that does not exist.
        jdbcTemplate.update("INSERT INTO rd_sync_events (pk_id, id, status, source_type, created_time) VALUES (?, ?, 0, 1, NOW(3)), (?, ?, 0, 0, NOW(3))",
                companyEvent, organization, missingEmployeeEvent, organization + "-nobody");

        // At least two, because pending events from other tests may be processed in the same call.
        assertTrue(reference(RdSyncEventRpcProvider.class).process() >= 2);
        // Status 1 with no stored result for the event that succeeded.
        assertEquals(List.of(List.of(1, "")), rows("SELECT status, COALESCE(last_processed_result, '') FROM rd_sync_events WHERE pk_id = ?", companyEvent));
        // Status 2, and the message names the missing employee id.
        assertEquals(List.of(List.of(2, "找不到职员(" + organization + "-nobody)")),
                rows("SELECT status, last_processed_result FROM rd_sync_events WHERE pk_id = ?", missingEmployeeEvent), "the failed event is kept with its reason");
        assertEquals(List.of(List.of("Company " + organization, "depart-2")), rows("SELECT name, supervise_depart_id FROM rd_company_summary WHERE id = ?", organization));
        assertEquals("Company " + organization, companyDocuments.findById(organization).orElseThrow().getName());
        // Both events have left the pending state, so a second run finds none.
        assertEquals(0, reference(RdSyncEventRpcProvider.class).process(), "nothing pending");
    }

    @Test
    void syncSlaveWriter() {
        var slave = reference(SyncSlaveWriterRpcProvider.class);
        var station = unique("slave-station");
        var person = unique("slave-person");
        // The content is JSON whose lonLat field is itself a JSON string, hence the escaped
        // quotes.
        slave.flush(slaveRequest(SyncSlaveDataType.RdStation, "{\"id\":\"" + station + "\",\"name\":\"Slave Station\",\"organizationId\":\"org-slave\","
                + "\"lonLat\":\"{\\\"lat\\\":37.8,\\\"lon\\\":112.5}\"}"));
        slave.flush(slaveRequest(SyncSlaveDataType.RdStationPerson, "{\"id\":\"" + person + "\",\"employeeId\":\"e-slave\",\"securityStationId\":\"" + station + "\"}"));

        assertEquals(List.of(List.of("Slave Station", "org-slave")), rows("SELECT name, organization_id FROM rd_security_station_summary WHERE id = ?", station));
        assertEquals(List.of(List.of("e-slave", station)), rows("SELECT employee_id, security_station_id FROM rd_security_station_person_summary WHERE id = ?", person));
        var document = stationDocuments.findById(station).orElseThrow();
        // The document point is x = lon 112.5 and y = lat 37.8, the reverse of the stored order
        // lat, lon.
        assertEquals(List.of("Slave Station", "org-slave", 112.5, 37.8), List.of(document.getName(), document.getOrganizationId(),
                document.getLonLat().getX(), document.getLonLat().getY()));

        // Room is a data type the slave writer does not handle.
        assertThrows(NotSupportTenantException.class, () -> slave.flush(slaveRequest(SyncSlaveDataType.Room, "{}")));
    }

    @Test
    void companyWriter() {
        var companies = reference(CompanyWriterRpcProvider.class);
        var organization = unique("writer-org");
        var name = "Writer " + organization;
        // flush2DbRedis takes one JSON object and writes both the summary row and the document.
        companies.flush2DbRedis("{\"id\":\"" + organization + "\",\"organizationId\":\"" + organization + "\",\"name\":\"" + name
                + "\",\"legal\":\"Zhang San\",\"superviseDepartId\":\"depart-3\"}");
        assertEquals(List.of(List.of(name, "Zhang San", "depart-3")), rows("SELECT name, legal, supervise_depart_id FROM rd_company_summary WHERE id = ?", organization));
        assertEquals(name, companyDocuments.findById(organization).orElseThrow().getName());

        // Seeds one purse with 30 points, one desk service scope, two employees and one station
        // for the organization. The flushes below recount these figures.
        jdbcTemplate.update("INSERT INTO tlk_org_purse (id, ITEM_ORGANIZATION_ID, ITEM_POINTS) VALUES (?, ?, 30)", unique("purse"), organization);
        jdbcTemplate.update("INSERT INTO rd_device_desk_service_scopes (id, organization_id) VALUES (?, ?)", unique("desk"), organization);
        jdbcTemplate.update("INSERT INTO rd_employee_summary (pk_id, id, organization_id) VALUES (?, ?, ?), (?, ?, ?)",
                newId(), unique("man"), organization, newId(), unique("man"), organization);
        jdbcTemplate.update("INSERT INTO rd_security_station_summary (pk_id, id, organization_id) VALUES (?, ?, ?)", newId(), unique("station"), organization);

        // Each flush returns the number of organizations handled: 1 here.
        assertEquals(1, companies.flush2Redis(listOf(organization), DispatchDataType.RefreshCompanyPoints));
        assertEquals(30L, companyDocuments.findById(organization).orElseThrow().getPoints(), "points reloaded from the purse, then flushed");
        assertEquals(1, companies.flush2Redis(listOf(organization), DispatchDataType.RefreshCompanyDesks));
        assertEquals(1, companyDocuments.findById(organization).orElseThrow().getCountOfDesk());
        assertEquals(1, companies.flushSecurityMenCount2Redis(listOf(organization)));
        assertEquals(1, companies.flushStationCount2Redis(listOf(organization)));
        var document = companyDocuments.findById(organization).orElseThrow();
        // Two employee rows and one station row were seeded, giving counts of 2 and 1.
        assertEquals(List.of(2L, 1L), List.of(document.getCountOfSecurityMan(), document.getCountOfActivityStation()));
        assertTrue(companies.getCompanyIds(1, Integer.MAX_VALUE).contains(organization));

        var request = new CompanyOverviewRequest();
        request.setName(name);
        request.setHasPoints(true);
        var found = companies.search(request);
        assertEquals(1L, found.getTotalCount());
        var company = found.getData().iterator().next();
        // Search reads back id, 30 points, 1 desk, 1 station and 2 security men. hasLonLat is
        // false because the flushed JSON had no coordinates.
        assertEquals(List.of(organization, 30L, 1, 1L, 2L, false), List.of(company.getId(), company.getPoints(), company.getCountOfDesk(),
                company.getCountOfStation(), company.getCountOfSecurityMan(), company.isHasLonLat()));
        // With hasPoints false the company is excluded, since it has 30 points.
        request.setHasPoints(false);
        assertEquals(0L, companies.search(request).getTotalCount());

        // The JSON text "null" parses to no object and is rejected.
        assertThrows(BadTenantException.class, () -> companies.flush2DbRedis("null"));
    }

    @Test
    void employeeWriter() {
        var employees = reference(EmployeeWriterRpcProvider.class);
        var organization = unique("employee-org");
        tenantOrganization(organization, "depart-4");
        var guard = unique("guard");
        var patrol = unique("patrol");
        tenantPerson(guard, organization, "Guard");
        tenantPerson(patrol, organization, "Patrol");
        sync(DispatchDataType.Employee, guard, patrol);
        var station = unique("employee-station");
        securityStation(station, organization, null);
        sync(DispatchDataType.Station, station);
        // Only the guard is placed at the station; the patrol has none.
        stationPerson(unique("person"), station, guard);

        // The true flag asks for the station data as well. The guard's document then carries the
        // station id and name.
        assertEquals(2, employees.flush2Redis(listOf(guard, patrol), true));
        var document = employeeDocuments.findById(guard).orElseThrow();
        assertEquals(List.of(station, "Station " + station, organization, "Guard"),
                List.of(document.getSecurityStationId(), document.getSecurityStationName(), document.getOrganizationId(), document.getName()));
        // Only the guard has a station, so one station id comes back for the two employees.
        assertEquals(List.of(station), List.copyOf(employees.getStationIdsByEmployeeIds(listOf(guard, patrol))));
        assertEquals(1, employees.flush2RedisByTenantUserIds(listOf(patrol, unique("nobody"))));

        var location = new UpdateGeoEmployeeRequest();
        location.setEmployeeId(guard);
        location.setLatitude(37.9);
        location.setLongitude(112.6);
        // Updates the guard's location from a single request; the document point is (longitude,
        // latitude).
        employees.update(location);
        assertEquals(new Point(112.6, 37.9), employeeDocuments.findById(guard).orElseThrow().getLonLat());
        var patrolLocation = new UpdateEmployeeLocationRequest.EmployeeLocationRequest();
        patrolLocation.setEmployeeId(patrol);
        patrolLocation.setSignInType(DutySignInType.SignIn);
        patrolLocation.setLatitude(37.8);
        patrolLocation.setLongitude(112.5);
        var locations = new UpdateEmployeeLocationRequest();
        locations.setLocations(listOf(patrolLocation));
        // A batch update with a sign-in. The patrol's duty status becomes 1, while the guard,
        // updated without one, keeps 0.
        employees.batchUpdateLocations(locations);
        // ORDER BY id = ? sorts false before true, so the guard row comes first and the patrol row
        // last.
        assertEquals(List.of(List.of("{\"lat\":37.9,\"lon\":112.6}", 0), List.of("{\"lat\":37.8,\"lon\":112.5}", 1)),
                rows("SELECT lon_lat, duty_status FROM rd_employee_summary WHERE id IN (?, ?) ORDER BY id = ?", guard, patrol, patrol));
        // Only the signed-in patrol counts as checking.
        assertTrue(employees.getCheckingEmployeeIds(1, Integer.MAX_VALUE).contains(patrol));
        assertFalse(employees.getCheckingEmployeeIds(1, Integer.MAX_VALUE).contains(guard));

        // Two attendance records for the guard, one with status 0 and one with status 1. The track
        // returns them in time order.
        jdbcTemplate.update("INSERT INTO tenant_employee_attendance_records (id, status, tenant_employee_id, organization_id, lon_lat, created_time)"
                        + " VALUES (?, 0, ?, ?, '{\"lat\":37.1,\"lon\":112.1}', '2024-03-01 09:00:00'), (?, 1, ?, ?, '{\"lat\":37.2,\"lon\":112.2}', '2024-03-01 18:00:00')",
                newId(), guard, organization, newId(), guard, organization);
        var track = new EmployeeTrackRequest();
        track.setEmployeeId(guard);
        // The track query runs as USER because it is recorded against the caller, as checked
        // below.
        var points = List.copyOf(asUser(() -> employees.getTrackLocations(track)));
        assertEquals(List.of(List.of(37.1, 112.1, Timestamp.valueOf("2024-03-01 09:00:00")), List.of(37.2, 112.2, Timestamp.valueOf("2024-03-01 18:00:00"))),
                points.stream().map(point -> List.<Object>of(point.getLatitude(), point.getLongitude(), point.getCreatedTime())).toList());
        assertEquals(List.of(List.of(USER.getOrganizationId(), USER.getEmployeeId())),
                rows("SELECT organization_id, creator_id FROM employee_location_querys WHERE employee_id = ?", guard), "the query is billed to the caller");

        // Clearing by id removes the patrol's document.
        assertEquals(1, employees.clearNonUsedEmployees(listOf(patrol)));
        assertFalse(employeeDocuments.findById(patrol).isPresent());
        var unused = unique("unused");
        // The JSON's securityStationId is not the id of any seeded station.
        employees.flush2DbRedis("{\"id\":\"" + unused + "\",\"name\":\"Unused\",\"organizationId\":\"" + organization + "\",\"securityStationId\":\"#1\"}");
        assertTrue(employeeDocuments.findById(unused).isPresent());
        // The count-based overload can also clear employees left by other tests, hence at least
        // one.
        assertTrue(employees.clearNonUsedEmployees(1000) >= 1, "employees without a station are cleared");
        // The summary row is removed as well as the document.
        assertEquals(List.of(List.of(0)), rows("SELECT COUNT(*) FROM rd_employee_summary WHERE id = ?", unused));
        assertFalse(employeeDocuments.findById(unused).isPresent());

        assertThrows(BadTenantException.class, () -> employees.flush2DbRedis("null"));
    }

    @Test
    void deviceWriter() {
        var devices = reference(DeviceWriterRpcProvider.class);
        var organization = unique("device-org");
        insertCompany(organization);
        // A ten-character random key keeps the device numbers and dispatch numbers of this run
        // apart from those of earlier ones.
        var key = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        var helmet = "helmet-" + key;
        var camera = "camera-" + key;
        // The helmet has ready status 0 and coordinates stored as strings. The camera has ready
        // status 1 and no coordinates.
        jdbcTemplate.update("INSERT INTO hardware_devices (id, dispatch_no, device_no, device_uid, device_model, device_ready_status, device_status, organization_id,"
                        + " lat, lon, last_updated_time) VALUES (?, ?, ?, 'uid-1', 'H1', 0, 0, ?, '37.8', '112.5', NOW(3)), (?, ?, ?, 'uid-2', 'C1', 1, 0, ?, NULL, NULL, NOW(3))",
                helmet, "D1" + key, "N1" + key, organization, camera, "D2" + key, "N2" + key, organization);
        sync(DispatchDataType.Device, helmet, camera);

        assertEquals(2, devices.flush2Redis(listOf(helmet, camera)));
        var document = deviceDocuments.findById(helmet).orElseThrow();
        // The stored strings become the point (112.5, 37.8), longitude first.
        assertEquals(List.of("D1" + key, "Company " + organization, true, new Point(112.5, 37.8)),
                List.of(document.getDispatchNo(), document.getOrganizationName(), document.getDispatchable(), document.getLonLat()));
        assertEquals(List.of(helmet), List.copyOf(devices.batchSync(listOf(helmet, camera))), "the helmet is not ready");
        // Device numbers come back in the order of the ids passed, camera first.
        assertEquals(List.of("N2" + key, "N1" + key), List.copyOf(devices.getDeviceNosByIds(listOf(camera, helmet))));

        // The update is keyed by device number and changes the uid in both the summary row and the
        // document.
        devices.batchUpdate(listOf(DeviceSyncRequest.create("N1" + key, "uid-new")));
        assertEquals(List.of(List.of("uid-new")), rows("SELECT device_uid FROM rd_device_summary WHERE id = ?", helmet));
        assertEquals("uid-new", deviceDocuments.findById(helmet).orElseThrow().getDeviceUid());

        // A location report by device number moves the document point and adds one track point.
        devices.batch(BatchDeviceLocationRequest.create(listOf(BatchDeviceLocationRequest.DeviceLocationRequest.create("N1" + key, 0, "D1" + key, 112.7, 37.7))));
        assertEquals(new Point(112.7, 37.7), deviceDocuments.findById(helmet).orElseThrow().getLonLat());
        var track = new DeviceTrackRequest();
        track.setDeviceNo("N1" + key);
        assertEquals(List.of(List.of(37.7, 112.7)), devices.getTrackLocations(track).stream()
                .map(point -> List.of(point.getLatitude(), point.getLongitude())).collect(Collectors.toList()));

        // A track request without a device number is rejected.
        assertThrows(ArgumentTenantException.class, () -> devices.getTrackLocations(new DeviceTrackRequest()));
    }

    @Test
    void communityUserWriter() {
        var users = reference(CommunityUserWriterRpcProvider.class);
        var community = unique("community");
        tenantOrganization(community, "depart-5");
        var resident = unique("resident");
        tenantUser(resident, "Resident");
        var member = unique("member");
        var left = unique("member");
        // Two memberships of the same resident in the community. The second has reference type 1
        // and a deleted time set.
        jdbcTemplate.update("INSERT INTO external_members (id, created_time, invite_code, invite_group_id, invite_group_name, invite_type, join_time, member_type,"
                + " reference_number, reference_type, tenant_user_id, deleted_time) VALUES (?, NOW(6), 'c', 'g', 'Group', 0, NOW(6), 0, ?, 0, ?, NULL),"
                + " (?, NOW(6), 'c', 'g', 'Group', 0, NOW(6), 0, ?, 1, ?, NOW(6))", member, community, resident, left, community, resident);
        sync(DispatchDataType.CommunityUser, member, left);
        // is_deleted follows deleted_time. ORDER BY id = ? puts the left member last.
        assertEquals(List.of(List.of(member, "Resident", "Company " + community, "depart-5", false), List.of(left, "Resident", "Company " + community, "depart-5", true)),
                rows("SELECT id, name, organization_name, supervise_depart_id, is_deleted FROM rd_community_user_summary WHERE id IN (?, ?) ORDER BY id = ?",
                        member, left, left));

        assertEquals(1, users.flush2Redis(listOf(member, left)), "a deleted member is not written");
        var document = communityUserDocuments.findById(member).orElseThrow();
        assertEquals(List.of(resident, "depart-5"), List.of(document.getTenantUserId(), document.getSuperviseDepartId()));
        assertFalse(communityUserDocuments.findById(left).isPresent());
        // The JSON result also leaves out the deleted member.
        var json = List.copyOf(users.getJsonResult(listOf(member, left)));
        assertEquals(1, json.size());
        assertTrue(json.get(0).contains(resident));

        // An empty id list is rejected.
        assertThrows(ArgumentTenantException.class, () -> users.flush2Redis(listOf()));
    }

    @Test
    void dispatchDataScopes() {
        var scopes = reference(DispatchDataScopeRpcProvider.class);
        var parent = unique("parent");
        var child = unique("child");
        tenantOrganization(parent, "depart-6");
        tenantOrganization(child, "depart-6");
        // Links the child organization under the parent.
        jdbcTemplate.update("INSERT INTO tenant_org_relations (id, created_time, org_id, parent_id) VALUES (?, NOW(6), ?, ?)", unique("relation"), child, parent);
        var station = unique("scope-station");
        var proprietor = unique("proprietor");
        // The station has one proprietor with no end date and one whose end date is already past.
        jdbcTemplate.update("INSERT INTO proprietor_stations (id, station_id, proprietor_organization_id, end_date) VALUES (?, ?, ?, NULL), (?, ?, 'expired', '2020-01-01')",
                unique("ps"), station, proprietor, unique("ps"), station);
        sync(DispatchDataType.CompanyPermissions, parent);
        sync(DispatchDataType.ProprietorStations, station);

        scopes.flush2Redis(listOf(parent), DispatchDataScopeType.Company);
        // The parent's company scope covers itself and its child.
        assertEquals(Set.of(parent, child), dataScopeDocuments.findById(parent).orElseThrow().getScopes());
        assertEquals(Set.of(parent, child), Set.copyOf(scopes.getCompanyDataScopeById(parent)));
        assertEquals(List.of(proprietor), List.copyOf(scopes.getDataScopeById(station, DispatchDataScopeType.Station)), "the expired proprietor is not loaded");
        assertTrue(List.copyOf(scopes.getJsonResult(listOf(parent))).get(0).contains(child));

        // A missing scope type is rejected.
        assertThrows(ArgumentTenantException.class, () -> scopes.flush2Redis(listOf(parent), null));
    }

    @Test
    void securityStationWriter() {
        var stations = reference(SecurityStationWriterRpcProvider.class);
        var organization = unique("station-org");
        insertCompany(organization);
        var station = unique("station");
        securityStation(station, organization, null);
        sync(DispatchDataType.Station, station);

        assertEquals(1, stations.flush2Redis(listOf(station)));
        var document = stationDocuments.findById(station).orElseThrow();
        // The document carries the station name, company name, station types and supervise
        // department.
        assertEquals(List.of("Station " + station, "Company " + organization, Set.of("Fixed"), "depart-1"),
                List.of(document.getName(), document.getCompanyName(), document.getStationTypes(), document.getSuperviseDepartId()));

        var ended = unique("station-ended");
        // endDate is sent as epoch milliseconds of a past time, together with a site state, so the
        // station counts as invalid below.
        stations.flush2DbRedis("{\"id\":\"" + ended + "\",\"name\":\"Ended\",\"organizationId\":\"" + organization + "\",\"siteState\":\"撤销\",\"endDate\":"
                + Timestamp.valueOf("2020-01-01 00:00:00").getTime() + "}");
        assertEquals(List.of(List.of("Ended", "撤销")), rows("SELECT name, site_state FROM rd_security_station_summary WHERE id = ?", ended));
        assertTrue(stationDocuments.findById(ended).isPresent());
        // Integer.MAX_VALUE as the limit returns every invalid station: the ended one but not the
        // live one.
        Collection<String> invalid = stations.getInvalidStationIds(Integer.MAX_VALUE);
        assertTrue(invalid.contains(ended));
        assertFalse(invalid.contains(station));

        assertThrows(BadTenantException.class, () -> stations.flush2DbRedis("null"));
    }

    @Test
    void securityStationPersonWriter() {
        var persons = reference(SecurityStationPersonWriterRpcProvider.class);
        var station = unique("person-station");
        securityStation(station, unique("org"), null);
        sync(DispatchDataType.Station, station);
        // The station's document is flushed first, so the person flushes below update a document
        // that already exists.
        reference(SecurityStationWriterRpcProvider.class).flush2Redis(listOf(station));

        persons.flush2DbRedis("{\"id\":\"" + unique("person") + "\",\"employeeId\":\"e1\",\"securityStationId\":\"" + station + "\"}");
        persons.flush2DbRedis("{\"id\":\"" + unique("person") + "\",\"employeeId\":\"e2\",\"securityStationId\":\"" + station + "\"}");
        // Two persons give a count of 2, in both the summary row and the document.
        assertEquals(List.of(List.of(2)), rows("SELECT count_of_security_man FROM rd_security_station_summary WHERE id = ?", station));
        assertEquals(2, stationDocuments.findById(station).orElseThrow().getCountOfSecurityMan());

        assertThrows(BadTenantException.class, () -> persons.flush2DbRedis("null"));
    }

    @Test
    void examSiteWriter() {
        var site = unique("site");
        examSite(site);
        sync(DispatchDataType.ExamSite, site);

        assertEquals(1, reference(ExamSiteWriterRpcProvider.class).flush2Redis(listOf(site)));
        var document = examSiteDocuments.findById(site).orElseThrow();
        // Two rooms of 30 and 40 give 2 rooms and a capacity of 70; lon_lat becomes the point
        // (112.5, 37.8).
        assertEquals(List.of("Site " + site, 2, 70, new Point(112.5, 37.8)),
                List.of(document.getName(), document.getCountOfRoom(), document.getCapacityOfPerson(), document.getLonLat()));
        // An empty id list is rejected.
        assertThrows(ArgumentTenantException.class, () -> reference(ExamSiteWriterRpcProvider.class).flush2Redis(listOf()));
    }

    @Test
    void examRoomWriter() {
        var site = unique("site");
        examSite(site);
        // Only room -1 is synced; room -2 exists in the source table only.
        sync(DispatchDataType.ExamRoom, site + "-1");

        // Both ids are passed, and only the synced room is written.
        assertEquals(1, reference(ExamRoomRpcProvider.class).flush2Redis(listOf(site + "-1", site + "-2")), "only the synced room");
        var document = examSiteRoomDocuments.findById(site + "-1").orElseThrow();
        // The room takes its site's name and supervise department into its document.
        assertEquals(List.of("Room 1", site, "Site " + site, 30, "depart-7"),
                List.of(document.getName(), document.getExamSiteId(), document.getExamSiteName(), document.getCapacityOfPerson(), document.getSuperviseDepartId()));
        // A null id list is rejected.
        assertThrows(ArgumentTenantException.class, () -> reference(ExamRoomRpcProvider.class).flush2Redis(null));
    }

    @Test
    void systemExamInfoWriter() {
        var exam = unique("exam");
        jdbcTemplate.update("INSERT INTO system_exam_infos (id, name, begin_time, end_time, exam_site_id, supervise_depart_id) VALUES (?, 'Exam',"
                + " '2024-06-07 09:00:00', '2024-06-07 11:00:00', 'site-1', 'depart-7')", exam);
        sync(DispatchDataType.SystemExamInfo, exam);

        // One exam is flushed; its document keeps the name, site id and begin time.
        assertEquals(1, reference(SystemExamInfoRpcProvider.class).flush2Redis(listOf(exam)));
        var document = examInfoDocuments.findById(exam).orElseThrow();
        assertEquals(List.of("Exam", "site-1", Timestamp.valueOf("2024-06-07 09:00:00")), List.of(document.getName(), document.getExamSiteId(), document.getBeginTime()));
        // An empty id list is rejected.
        assertThrows(ArgumentTenantException.class, () -> reference(SystemExamInfoRpcProvider.class).flush2Redis(listOf()));
    }

    @Test
    void projectWriter() {
        var projects = reference(ProjectWriterRpcProvider.class);
        var name = unique("Project");
        var running = unique("running");
        var coming = unique("coming");
        // The id carries BusinessConstants.EventProjectIdStuffId and the row lives in
        // event_projects. It is still synced through the TemporaryProtectionProject type and read
        // through the same provider.
        var event = unique("event") + BusinessConstants.EventProjectIdStuffId;
        // "running" began a day ago and ends in a day; "coming" begins in a year and has no end.
        jdbcTemplate.update("INSERT INTO temporary_protection_projects (id, name, type, organization_id, begin_date, end_date) VALUES"
                        + " (?, ?, 'Escort', 'org-p', DATE_SUB(NOW(), INTERVAL 1 DAY), DATE_ADD(NOW(), INTERVAL 1 DAY)), (?, ?, 'Escort', 'org-p', DATE_ADD(NOW(), INTERVAL 1 YEAR), NULL)",
                running, name + " running", coming, name + " coming");
        jdbcTemplate.update("INSERT INTO event_projects (id, name, type, organization_id, begin_date, end_date) VALUES (?, ?, 'Event', 'org-p', '2024-01-01', '2024-01-02')",
                event, name + " event");
        jdbcTemplate.update("INSERT INTO event_project_teams (id, name, parent_id, organization_id, project_id) VALUES (?, 'Team', NULL, 'org-a', ?), (?, 'Squad', ?, 'org-b', ?)",
                event + "-t1", event, event + "-t2", event + "-t1", event);
        // The three projects, from both tables, are synced in one call.
        sync(DispatchDataType.TemporaryProtectionProject, running, coming, event);

        assertEquals(3, projects.flush2Redis(listOf(running, coming, event)));
        assertEquals(name + " event", projectDocuments.findById(event).orElseThrow().getName());
        // The three statuses follow from the dates: running is Normal, coming is NotBegin, and the
        // event project is EndYet.
        assertEquals(List.of(ProjectStatus.Normal, ProjectStatus.NotBegin, ProjectStatus.EndYet),
                List.of(projects.get(running).getStatus(), projects.get(coming).getStatus(), projects.get(event).getStatus()));

        var request = new ProjectAdvanceSearchRequest();
        // The unique name prefix restricts each search to this test's projects.
        request.setName(name);
        request.setStatus(ProjectStatus.NotBegin);
        assertEquals(List.of(coming), projects.search(request).getData().stream().map(ProjectResponse::getId).toList());
        request.setStatus(ProjectStatus.Normal);
        assertEquals(List.of(running), projects.search(request).getData().stream().map(ProjectResponse::getId).toList(), "begun and not yet ended");
        request.setStatus(ProjectStatus.EndYet);
        assertEquals(List.of(event), projects.search(request).getData().stream().map(ProjectResponse::getId).toList(), "ended before today");
        request.setStatus(null);
        request.setEndDate(Date.valueOf("2024-01-03"));
        assertEquals(Set.of(running, event), projects.search(request).getData().stream().map(ProjectResponse::getId).collect(Collectors.toSet()),
                "ending at most five years after the end date");

        // Teams come back as a tree: one root team with its child squad underneath.
        List<ProjectTeamResponse> teams = List.copyOf(projects.getTeams(event));
        assertEquals(1, teams.size());
        assertEquals(List.of("Team", "org-a", "Squad"), List.of(teams.get(0).getName(), teams.get(0).getOrganizationId(),
                teams.get(0).getChildren().iterator().next().getName()));

        // An unknown project id throws NoFoundTenantException.
        assertThrows(NoFoundTenantException.class, () -> projects.get(unique("no-project")));
    }

    @Test
    void dynamicStationTypes() {
        var code = unique("type");
        // Three types: a shared one with no organization and a JSON attachment list as icon, one
        // of USER's organization with a plain icon path, and one of another organization.
        jdbcTemplate.update("INSERT INTO rd_dynamic_station_type_summary (pk_id, id, code, name, organization_id, place_icon_json, is_only_for_station) VALUES"
                        + " (?, ?, ?, 'Shared', NULL, '[{\"path\":\"/icons/shared.png\"}]', 0), (?, ?, ?, 'Own', ?, '/icons/own.png', 1), (?, ?, ?, 'Other', 'org-other', NULL, 0)",
                newId(), code + "-1", code + "-1", newId(), code + "-2", code + "-2", USER.getOrganizationId(), newId(), code + "-3", code + "-3");

        // Filtered by this run's code prefix so that types from other tests are ignored.
        var types = asUser(() -> reference(DynamicStationTypeWriterRpcProvider.class).getAll()).stream()
                .filter(type -> type.getCode().startsWith(code)).toList();
        assertEquals(List.of(List.of(code + "-1", "Shared", "/icons/shared.png", false), List.of(code + "-2", "Own", "/icons/own.png", true)),
                types.stream().map(type -> List.<Object>of(type.getCode(), type.getName(), type.getMapIcon(), type.isOnlyForStation())).toList(),
                "the caller's organization's and the shared types; a JSON attachment list gives its first path");

        // Called without asUser, there is no caller and the call is refused.
        assertThrows(UnAuthorizedTenantException.class, () -> reference(DynamicStationTypeWriterRpcProvider.class).getAll());
    }

    /**
     * Wraps a data type and its JSON content into the request that the slave writer's flush takes.
     */
    static SyncSlaveWriterRequest slaveRequest(SyncSlaveDataType dataType, String content) {
        var request = new SyncSlaveWriterRequest();
        request.setDataType(dataType);
        request.setContent(content);
        return request;
    }

    /**
     * an exam site with two rooms of 30 and 40 persons
     */
    void examSite(String site) {
        // lon_lat is stored as JSON text. The room ids are the site id with "-1" and "-2"
        // appended, each with status 1.
        jdbcTemplate.update("INSERT INTO exam_sites (id, name, address, lon_lat, organization_id, supervise_depart_id) VALUES (?, ?, 'Road 1',"
                + " '{\"lat\":37.8,\"lon\":112.5}', 'org-exam', 'depart-7')", site, "Site " + site);
        jdbcTemplate.update("INSERT INTO exam_site_rooms (id, name, exam_site_id, capacity_of_person, status) VALUES (?, 'Room 1', ?, 30, 1), (?, 'Room 2', ?, 40, 1)",
                site + "-1", site, site + "-2", site);
    }
}

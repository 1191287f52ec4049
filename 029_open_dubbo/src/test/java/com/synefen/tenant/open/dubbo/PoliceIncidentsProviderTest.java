/*
 * Tests the police incident provider end to end. Incidents are reported as a guard whose employee
 * and station summary rows are seeded here, and processed as a police officer whose desk is
 * assigned the same supervise depart. Results are checked in the police_incidents table and in
 * Redis sets keyed by level and depart. Each test gets a fresh depart and region before it runs,
 * and that depart's incidents, summary rows and Redis keys are removed afterwards. as(user,
 * action) runs a call as that user; calls outside it run with no user. assertPending and the first
 * test check pending counts from both Redis and the table, and the two must match.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.jdks.PoliceIncidentsRpcProvider;
import com.synefen.tenant.open.jdks.requests.CreatePoliceIncidentsRequest;
import com.synefen.tenant.open.jdks.requests.CreateSosRequest;
import com.synefen.tenant.open.jdks.requests.CreateSpecialSosRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentGetPendingRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentRegionReportRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentStatisticsRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentsSearchRequest;
import com.synefen.tenant.open.jdks.requests.UpdatePoliceIncidentsRequest;
import com.synefen.tenant.open.jdks.requests.UpdateSosPoliceIncidentStatusRequest;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentOverviewResponse;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentsLevelCountResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PoliceIncidentsProviderTest extends ProviderTestSupport {
    @Autowired
    StringRedisTemplate redisTemplate;

    /**
     * Every row a test makes carries this depart, which is how cleanUp finds them.
     */
    String depart;
    String region;
    TenantEmployeeContext.TenantUserModel reporter;
    TenantEmployeeContext.TenantUserModel police;

    @BeforeEach
    void reporterAndPolice() {
        depart = unique("depart");
        region = unique("region");
        // The guard gets summary rows in the database; the officer exists only as an in-memory
        // user model.
        reporter = guard(depart);
        police = police(depart);
    }

    @AfterEach
    void cleanUp() {
        deleteIncidentsOf(depart);
    }

    @Test
    void reportProcessAndCount() {
        var incidents = reference(PoliceIncidentsRpcProvider.class);
        as(reporter, () -> incidents.create(report(PoliceEventCategory.ZAZXWT, 4, PoliceEventLevel.More, Map.of("regionName", region))));

        // JSON_VALUE reads regionName back out of the stored items JSON.
        var rows = rows("SELECT id, name, category, police_event_type, police_event_level, police_event_status, tenant_user_name, id_number, contact,"
                + " organization_name, security_station_name, security_station_address, supervise_depart_name, JSON_VALUE(items_json, '$.regionName')"
                + " FROM police_incidents WHERE supervise_depart_id = ?", depart);
        assertEquals(1, rows.size());
        // The Number cast only unboxes the Long result.
        long id = ((Number) jdbcTemplate.queryForObject("SELECT id FROM police_incidents WHERE supervise_depart_id = ?", Long.class, depart)).longValue();
        // subList(1, 14) skips the generated id. Category, type, level and status are stored as
        // numbers, with More as 1 and None as 0. The reporter's name, id number, contact, company,
        // station and supervise depart come from the guard's summary rows.
        assertEquals(List.of("治安秩序问题", 2, 4, 1, 0, "Guard " + depart, "110101199001010022", "13800000000", "Company " + depart,
                        "Station " + depart, "Road 1 " + depart, "Police " + depart, region), rows.get(0).subList(1, 14),
                "the name defaults to the category's, the reporter's station and supervise depart come from the employee");
        // Pending incidents sit in a Redis set per level and supervise depart, holding ids as
        // strings; deleteIncidentsOf removes the same keys.
        String key = "dispatch:supervise_depart:More:" + depart + ":police_incidents";
        assertEquals(Set.of(String.valueOf(id)), redisTemplate.opsForSet().members(key));
        // Counts come in the order Comon, More, Great, Greats, so here the one More incident is
        // pending.
        assertCounts(List.of(0, 1, 0, 0), pendingTotal(incidents, true));
        assertCounts(List.of(0, 1, 0, 0), pendingTotal(incidents, false));

        var detail = incidents.get(id);
        // get returns the type as its name within the category, and the level and status as enum
        // names.
        assertEquals(List.of(String.valueOf(id), "赌博问题", "More", "None"),
                List.of(detail.getId(), detail.getPoliceEventType(), detail.getPoliceEventLevel(), detail.getPoliceEventStatus()));

        // updateStatus moves the waiting incident to status 1 and takes its id out of the Redis
        // set, so both counts drop to zero.
        as(police, () -> incidents.updateStatus(id));
        assertEquals(List.of(List.of(1)), rows("SELECT police_event_status FROM police_incidents WHERE id = ?", id));
        assertEquals(Set.of(), redisTemplate.opsForSet().members(key));
        assertCounts(List.of(0, 0, 0, 0), pendingTotal(incidents, true));
        assertCounts(List.of(0, 0, 0, 0), pendingTotal(incidents, false));

        var regionReport = new PoliceIncidentRegionReportRequest();
        // regionName is set by reflection on that field; the report then counts the region's
        // incidents per month.
        ReflectionTestUtils.setField(regionReport, "regionName", region);
        var report = List.copyOf(incidents.getReport(regionReport));
        assertEquals(1, report.size());
        // One incident in the current month, with the month given as a yyyyMM integer built from
        // the current date.
        assertEquals(List.of(1, Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date()))),
                List.of(report.get(0).getAmount(), report.get(0).getYearMonth()));

        // A null category is rejected with an argument error.
        assertThrows(ArgumentTenantException.class, () -> as(reporter, () -> incidents.create(report(null, 0, PoliceEventLevel.More, null))));
    }

    /**
     * an incident is counted as pending (Redis set and table alike) while its status is None and it is not deleted
     */
    @Test
    void pendingCountsMoveWithStatus() {
        var incidents = reference(PoliceIncidentsRpcProvider.class);
        // One Comon and one Great incident, then two one-key alarms: an SOS by the reporter and a
        // special SOS by employee id sent with no caller. Both alarms count as Greats, giving 1,
        // 0, 1, 2.
        long comon = create(incidents, report(PoliceEventCategory.QT, 0, PoliceEventLevel.Comon, null));
        long great = create(incidents, report(PoliceEventCategory.WWQBXX, 3, PoliceEventLevel.Great, null));
        as(reporter, () -> incidents.create(new CreateSosRequest()));
        var special = new CreateSpecialSosRequest();
        special.setEmployeeId(reporter.getEmployeeId());
        special.setLocation("Gate 3");
        incidents.create(listOf(special));
        assertPending(incidents, 1, 0, 1, 2);

        // Setting Over stores status 2 with the officer's name and the request's suggestion, and
        // drops the incident from the pending counts.
        as(police, () -> incidents.update(process(comon, PoliceEventStatus.Over)));
        assertPending(incidents, 0, 0, 1, 2);
        assertEquals(List.of(List.of(2, "Officer", "call the station")),
                rows("SELECT police_event_status, processed_user_name, processed_suggestion FROM police_incidents WHERE id = ?", comon));
        // Setting None again puts the incident back into both counts.
        as(police, () -> incidents.update(process(comon, PoliceEventStatus.None)));
        assertPending(incidents, 1, 0, 1, 2);
        // Called with no caller, updateStatus still moves the waiting incident on.
        incidents.updateStatus(comon);
        assertPending(incidents, 0, 0, 1, 2);
        // Once the incident is Over, a later updateStatus leaves its status as it is.
        as(police, () -> incidents.update(process(comon, PoliceEventStatus.Over)));
        incidents.updateStatus(comon);
        assertEquals("Over", incidents.get(comon).getPoliceEventStatus(), "updateStatus only moves a waiting incident on");

        // Both alarms are pending at the Greats level.
        var sos = List.copyOf(as(police, () -> incidents.getPendingByLevel(pending(PoliceEventLevel.Greats))).getData());
        assertEquals(2, sos.size());
        // An SOS is processed with the processor id and name taken from the request itself, with
        // no caller. It ends at status 2 and leaves the Greats count at 1.
        var processed = new UpdateSosPoliceIncidentStatusRequest();
        processed.setId(Long.parseLong(sos.get(0).getId()));
        processed.setProcessorId("paas-1");
        processed.setProcessedUserName("Duty Officer");
        incidents.update(processed);
        assertPending(incidents, 0, 0, 1, 1);
        assertEquals(List.of(List.of(2, "paas-1", "Duty Officer")),
                rows("SELECT police_event_status, processed_user_id, processed_user_name FROM police_incidents WHERE id = ?", processed.getId()));

        // Deleting takes the Great incident out of both counts, and get then treats it as not
        // found.
        incidents.delete(great);
        assertPending(incidents, 0, 0, 0, 1);
        assertThrows(NoFoundTenantException.class, () -> incidents.get(great));
        // With no level filter, only the second alarm is still pending: the Comon incident is
        // Over, the Great one is deleted, and the first alarm is processed.
        assertEquals(List.of(sos.get(1).getId()), as(police, () -> incidents.getPendingByLevel(pending(null))).getData().stream()
                .map(PoliceIncidentOverviewResponse::getId).collect(Collectors.toList()));
    }

    /**
     * the name defaults to the category's, the type is named within its category; one-key alarms are of the highest level
     */
    @Test
    void categoryMapping() {
        var incidents = reference(PoliceIncidentsRpcProvider.class);
        // An explicit name is kept, and type 29 of this category has a name of its own.
        var named = report(PoliceEventCategory.QT, 29, PoliceEventLevel.Comon, null);
        named.setName("Noise at night");
        assertEquals(List.of("Noise at night", "案件类", "Comon"), overview(incidents.get(create(incidents, named))));
        // Type 6 is not one of this category's types, so the type comes back null and the name
        // falls back to the category's name.
        assertEquals(List.of("违法犯罪线索", "", "More"),
                overview(incidents.get(create(incidents, report(PoliceEventCategory.WFFZXS, 6, PoliceEventLevel.More, null)))),
                "a type its category does not have has no name");
        // An SOS request with no fields set gives an incident at level Greats whose name and type
        // are both the one-key alarm name.
        as(reporter, () -> incidents.create(new CreateSosRequest()));
        var sos = as(police, () -> incidents.getPendingByLevel(pending(PoliceEventLevel.Greats))).getData().iterator().next();
        assertEquals(List.of("一键报警", "一键报警", "Greats"), overview(sos));
    }

    /**
     * searches and counts are within the supervise departs of the caller's desks, the layered detail within the caller's data
     */
    @Test
    void dataScopes() {
        var incidents = reference(PoliceIncidentsRpcProvider.class);
        long own = create(incidents, report(PoliceEventCategory.QT, 0, PoliceEventLevel.Comon, null));
        var otherDepart = unique("depart");
        try {
            var otherGuard = guard(otherDepart);
            // The other guard's incident id is read inside the call, so as(...) returns it.
            long other = as(otherGuard, () -> {
                incidents.create(report(PoliceEventCategory.QT, 0, PoliceEventLevel.Comon, null));
                return jdbcTemplate.queryForObject("SELECT id FROM police_incidents WHERE supervise_depart_id = ?", Long.class, otherDepart);
            });

            var search = new PoliceIncidentsSearchRequest();
            // An empty search as the officer finds only the incident of the depart assigned to his
            // desk.
            assertEquals(List.of(String.valueOf(own)), as(police, () -> incidents.search(search)).getData().stream()
                    .map(PoliceIncidentOverviewResponse::getId).collect(Collectors.toList()));
            search.setSuperviseDepartIds(listOf(otherDepart));
            assertEquals(List.of(String.valueOf(own)), as(police, () -> incidents.search(search)).getData().stream()
                    .map(PoliceIncidentOverviewResponse::getId).collect(Collectors.toList()), "a depart not assigned to the caller's desks: all assigned ones");

            // The officer sees the detail of his own depart only, and the reporter that of his own
            // company only; other incidents raise a forbid error.
            assertEquals(String.valueOf(own), as(police, () -> incidents.layerGet(own)).getId());
            assertThrows(ForbidTenantException.class, () -> as(police, () -> incidents.layerGet(other)));
            assertEquals(String.valueOf(own), as(reporter, () -> incidents.layerGet(own)).getId(), "the reporter's company sees its incidents");
            assertThrows(ForbidTenantException.class, () -> as(reporter, () -> incidents.layerGet(other)));

            // With no caller, the statistics count the depart given in the request: the other
            // depart's one Comon incident.
            var socket = PoliceIncidentStatisticsRequest.create(true, null);
            socket.setSuperviseDepartIds(listOf(otherDepart));
            assertCounts(List.of(1, 0, 0, 0), incidents.getPendingTotal(socket));
        } finally {
            // cleanUp only knows the test's own depart, so the other depart is removed here.
            deleteIncidentsOf(otherDepart);
        }
    }

    @Test
    void mistakes() {
        var incidents = reference(PoliceIncidentsRpcProvider.class);
        long id = create(incidents, report(PoliceEventCategory.QT, 0, PoliceEventLevel.Comon, null));
        // Updating without a status, creating without a level, creating with no caller and
        // updating an unknown id each fail with the error shown.
        assertThrows(ArgumentTenantException.class, () -> as(police, () -> incidents.update(process(id, null))));
        assertThrows(ArgumentTenantException.class, () -> as(reporter, () -> incidents.create(report(PoliceEventCategory.QT, 0, null, null))));
        assertThrows(UnAuthorizedTenantException.class, () -> incidents.create(report(PoliceEventCategory.QT, 0, PoliceEventLevel.Comon, null)));
        assertThrows(NoFoundTenantException.class, () -> as(police, () -> incidents.update(process(newId(), PoliceEventStatus.Over))));

        var special = new CreateSpecialSosRequest();
        special.setEmployeeId(reporter.getEmployeeId());
        var unknown = new CreateSpecialSosRequest();
        unknown.setEmployeeId(unique("nobody"));
        // One unknown employee fails the whole batch with a not-found error.
        assertThrows(NoFoundTenantException.class, () -> incidents.create(listOf(special, unknown)));
        assertEquals(List.of(List.of(1)), rows("SELECT COUNT(*) FROM police_incidents WHERE supervise_depart_id = ?", depart),
                "no alarm of the batch is kept");
    }

    /**
     * Returns the highest id in the depart, which is the newest incident as long as ids grow and
     * no other insert into this depart runs in between.
     */
    long create(PoliceIncidentsRpcProvider incidents, CreatePoliceIncidentsRequest request) {
        as(reporter, () -> incidents.create(request));
        return jdbcTemplate.queryForObject("SELECT MAX(id) FROM police_incidents WHERE supervise_depart_id = ?", Long.class, depart);
    }

    void assertPending(PoliceIncidentsRpcProvider incidents, Integer... counts) {
        // Redis and the table must give the same counts.
        assertCounts(List.of(counts), pendingTotal(incidents, true));
        assertCounts(List.of(counts), pendingTotal(incidents, false));
    }

    static UpdatePoliceIncidentsRequest process(long id, PoliceEventStatus status) {
        var request = new UpdatePoliceIncidentsRequest();
        request.setId(id);
        request.setPoliceEventStatus(status);
        // Every processing request carries the same suggestion, which pendingCountsMoveWithStatus
        // reads back.
        request.setProcessedSuggestion("call the station");
        return request;
    }

    static PoliceIncidentGetPendingRequest pending(PoliceEventLevel level) {
        var request = new PoliceIncidentGetPendingRequest();
        request.setPoliceEventLevel(level);
        return request;
    }

    static List<String> overview(PoliceIncidentOverviewResponse incident) {
        // A null type becomes "", because List.of rejects null elements.
        return List.of(incident.getName(), String.valueOf(incident.getPoliceEventType() == null ? "" : incident.getPoliceEventType()), incident.getPoliceEventLevel());
    }

    PoliceIncidentsLevelCountResponse pendingTotal(PoliceIncidentsRpcProvider incidents, boolean fromRedis) {
        // Asks as the officer, so the counts cover the departs of his desks; the flag chooses
        // Redis or the table.
        return as(police, () -> incidents.getPendingTotal(PoliceIncidentStatisticsRequest.create(fromRedis)));
    }

    static void assertCounts(List<Integer> expected, PoliceIncidentsLevelCountResponse counts) {
        assertEquals(expected, List.of(counts.getComonCount(), counts.getMoreCount(), counts.getGreatCount(), counts.getGreatsCount()));
    }

    static CreatePoliceIncidentsRequest report(PoliceEventCategory category, int type, PoliceEventLevel level, Map<String, Object> items) {
        var request = new CreatePoliceIncidentsRequest();
        request.setCategory(category);
        request.setPoliceEventType(type);
        request.setPoliceEventLevel(level);
        request.setReason("gambling in the yard");
        request.setLocation("Gate 2");
        request.setLatitude(37.87);
        request.setLongitude(112.55);
        // Items are copied into a HashMap; null stays null, so no items are sent.
        request.setItems(items == null ? null : new HashMap<>(items));
        return request;
    }

    /**
     * a guard (employee, station, company) of the supervise depart, as the reporting user
     */
    TenantEmployeeContext.TenantUserModel guard(String depart) {
        var employeeId = unique("guard");
        // The employee summary row links the guard to company "Company " plus depart, organization
        // "org-" plus depart, station "station-" plus depart and the supervise depart. Its id
        // number and contact are the ones read back in reportProcessAndCount.
        jdbcTemplate.update("INSERT INTO rd_employee_summary (pk_id, id, name, idCard_no, contact, company_name, organization_id, security_station_id,"
                        + " security_station_name, supervise_depart_id, supervise_depart_name) VALUES (?, ?, ?, '110101199001010022', '13800000000', ?, ?, ?, ?, ?, ?)",
                newId(), employeeId, "Guard " + depart, "Company " + depart, "org-" + depart, "station-" + depart, "Station " + depart, depart, "Police " + depart);
        // The station summary row supplies the station address that the incident copies.
        jdbcTemplate.update("INSERT INTO rd_security_station_summary (pk_id, id, name, address) VALUES (?, ?, ?, ?)",
                newId(), "station-" + depart, "Station " + depart, "Road 1 " + depart);
        // The user model carries the same employee id and organization as the summary row, so
        // created incidents resolve to it.
        return TenantEmployeeContext.TenantUserModel.create("user-" + employeeId, employeeId, "Guard " + depart, "110101199001010022",
                "org-" + depart, 1, "im-" + employeeId, false, null);
    }

    /**
     * a police officer whose desk is assigned the supervise depart
     */
    static TenantEmployeeContext.TenantUserModel police(String depart) {
        var user = TenantEmployeeContext.TenantUserModel.create("user-police", "police-" + depart, "Officer", "110101199001010033",
                "police-org", 1, "im-police", true, null);
        // The desk scope carries the depart, which is what makes it one of the officer's supervise
        // departs.
        user.assignDeviceDeskServiceScopes(listOf(TenantEmployeeContext.TenantDeviceDeskServiceScopeModel.create(
                "desk-" + depart, "Desk", "D-1", null, null, "police-" + depart, depart, null, "police-org", (byte) 0)));
        return user;
    }

    void deleteIncidentsOf(String depart) {
        jdbcTemplate.update("DELETE FROM police_incidents WHERE supervise_depart_id = ?", depart);
        jdbcTemplate.update("DELETE FROM rd_employee_summary WHERE supervise_depart_id = ?", depart);
        jdbcTemplate.update("DELETE FROM rd_security_station_summary WHERE id = ?", "station-" + depart);
        for (PoliceEventLevel level : PoliceEventLevel.values()) {
            // Removes the pending set of every level for the depart, using the same key format
            // that reportProcessAndCount reads.
            redisTemplate.delete("dispatch:supervise_depart:" + level + ":" + depart + ":police_incidents");
        }
    }
}

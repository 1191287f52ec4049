/*
 * Feeds location updates for one signed-in employee to doCheck and reads the warnings it writes to
 * MariaDB. The employee and station documents are saved directly, the two rails are created
 * through the writer provider, and each location() call moves a shared event time on by a minute
 * so the updates are strictly ordered. The employee moves NEAR, FAR, FAR, NEAR, FAR, crossing both
 * rails' borders.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.jdks.RdSecurityStationRailWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.SyncUpdateGeoRequest;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.geo.Point;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Geofence warnings from the employees' locations: a leave (Exit) rail warns outside it, an enter rail inside it; one
 * warning per stay outside (inside); the station's range decides whether a signed-in employee stays dispatchable
 */
class RailRulesTest extends ReaderTestSupport {
    @Autowired
    RdSecurityStationDocumentRepository stationDocuments;
    @Autowired
    RdEmployeeDocumentRepository employeeDocuments;

    /**
     * Starts a minute ahead; each location() adds a minute before use, so every update is later
     * than the last and well inside the rails' one-day window.
     */
    private long eventTime = System.currentTimeMillis() + 60_000;

    @Test
    void leaveAndEnterWarnings() {
        var organizationId = unique("org");
        var station = station(unique("station"), "North Gate", organizationId, CENTER, List.of("T1"), organizationId);
        // The station's perform range decides below whether the employee stays dispatchable: NEAR
        // counts as within it, FAR as outside.
        station.setPerformRange(100.0);
        stationDocuments.save(station);
        var guard = unique("employee");
        // Signed in at this station, starting at CENTER, scoped to the organization.
        employeeDocuments.save(employee(guard, "Zhao Liu", organizationId, station.getId(), DutySignInType.SignIn.name(), CENTER, organizationId));
        var user = companyUser(organizationId);
        var rails = reference(RdSecurityStationRailWriterRpcProvider.class);
        // Exit rail with radius 1000.0 around CENTER; the Enter rail is the polygon of longitudes
        // 112.6 to 112.7 and latitudes 37.86 to 37.88, which holds FAR (112.65, 37.87) but not
        // NEAR (112.555).
        long leaveRail = as(user, () -> rails.create(RailProvidersTest.rail("Gate", station.getId(), RailRuleType.Exit, CENTER, 1000.0)));
        long enterRail = as(user, () -> rails.create(RailProvidersTest.rail("Pier", station.getId(), RailRuleType.Enter, null, null,
                new Point(112.6, 37.86), new Point(112.7, 37.86), new Point(112.7, 37.88), new Point(112.6, 37.88))));

        // NEAR is inside the circle and west of the polygon, so neither rule warns.
        rails.doCheck(listOf(location(guard, NEAR)));
        assertEquals(List.of(), warnings(leaveRail), "inside the 1 km circle");
        assertEquals(List.of(), warnings(enterRail), "outside the pier's polygon");
        assertEquals(true, employeeDocuments.findById(guard).orElseThrow().getDispatchable(), "within the station's range");

        // FAR lies outside the circle and inside the polygon: one warning from each rail, and the
        // employee document takes the new point.
        rails.doCheck(listOf(location(guard, FAR)));
        assertEquals(List.of("Zhao Liu"), warnings(leaveRail), "left the circle");
        assertEquals(List.of("Zhao Liu"), warnings(enterRail), "entered the polygon");
        var guardDocument = employeeDocuments.findById(guard).orElseThrow();
        assertEquals(List.of(FAR.getX(), false), List.of(guardDocument.getLonLat().getX(), guardDocument.getDispatchable()),
                "9 km from the station: no longer dispatchable");

        rails.doCheck(listOf(location(guard, FAR)));
        assertEquals(1, warnings(leaveRail).size(), "still outside: no second warning");

        // Coming back NEAR ends the stay outside, so the next FAR begins a new one.
        rails.doCheck(listOf(location(guard, NEAR)));
        rails.doCheck(listOf(location(guard, FAR)));
        assertEquals(2, warnings(leaveRail).size(), "came back and left again");
        assertEquals(List.of(0, 1), jdbcTemplate.queryForList("SELECT DISTINCT rail_rule_type FROM rd_security_station_rail_messages WHERE employee_id = ?"
                + " ORDER BY rail_rule_type", Integer.class, guard), "Exit and Enter warnings");
    }

    /**
     * A one-employee location update: x is longitude, y latitude, and eventTime is advanced before
     * it is used.
     */
    SyncUpdateGeoRequest location(String employeeId, Point point) {
        var request = new SyncUpdateGeoRequest();
        request.setEmployeeIds(listOf(employeeId));
        request.setLatitude(point.getY());
        request.setLongitude(point.getX());
        request.setEventTime(new Date(eventTime += 60_000));
        request.setCity("Taiyuan");
        return request;
    }

    /**
     * The employee names of one rail's warnings, oldest first.
     */
    List<String> warnings(long railId) {
        return jdbcTemplate.queryForList("SELECT employee_name FROM rd_security_station_rail_messages WHERE rail_id = ? ORDER BY event_time", String.class, railId);
    }
}

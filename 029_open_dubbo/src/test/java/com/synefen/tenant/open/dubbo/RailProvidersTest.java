/*
 * Drives the rail writer and rail message providers over dubbo. railWriter saves a station
 * document, creates a circular rail on it as a company user, then checks get, update, the three
 * search models and delete, with the organization and supervise-department scopes and the
 * rejection of a bad time range and of the Access rule. railMessages inserts warning rows straight
 * into MariaDB and checks the message search's organization scope, name filter, newest-first order
 * and paging. rail() builds the rail request used here and by RailRulesTest.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.infrastructures.valueTypes.RdSecurityStationRailSnapshootValueType;
import com.synefen.tenant.open.jdks.RdSecurityStationRailWriterRpcProvider;
import com.synefen.tenant.open.jdks.SecurityStationRailMessageRpcProvider;
import com.synefen.tenant.open.jdks.requests.RdSecurityStationRailRequest;
import com.synefen.tenant.open.jdks.requests.RdSecurityStationRailSearchRequest;
import com.synefen.tenant.open.jdks.requests.SecurityStationRailMessageSearchRequest;
import com.synefen.tenant.open.jdks.responses.RdSecurityStationRailSearchResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationRailMessageOverviewResponse;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.geo.Point;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RailProvidersTest extends ReaderTestSupport {
    /**
     * 86,400,000 ms; rail() uses it for a validity window of one day back to one day ahead.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /**
     * Saves the station documents the rail writer reads its station name and supervise department
     * from.
     */
    @Autowired
    RdSecurityStationDocumentRepository stationDocuments;

    @Test
    void railWriter() {
        var rails = reference(RdSecurityStationRailWriterRpcProvider.class);
        var company = unique("org");
        // The station belongs to company and is scoped to it; the user below is of yet another
        // organization.
        var station = station(unique("station"), "North Gate", company, CENTER, List.of("T1"), company);
        var depart = unique("depart");
        // Copied onto the rail on create and matched by the SecurityResource search below.
        station.setSuperviseDepartId(depart);
        station.setSuperviseDepartName("District 7");
        stationDocuments.save(station);
        // The rail takes this user's organization as its organization id, while its owner
        // organization is the station's company.
        var user = companyUser(unique("org"));

        var request = rail("Gate fence", station.getId(), RailRuleType.Exit, CENTER, 200.0);
        // create returns the rail's pk_id; the user goes as an attachment with this one call only.
        long id = as(user, () -> rails.create(request));
        // The rail carries the station's name and supervise department, the user's organization,
        // and the circle's radius with its single center point.
        var created = rails.get(id);
        assertEquals(List.of("Gate fence", "North Gate", depart, "District 7", user.getOrganizationId(), 200.0, CENTER.getX()),
                List.of(created.getName(), created.getStationName(), created.getSuperviseDepartId(), created.getSuperviseDepartName(),
                        created.getOrganizationId(), created.getShapedLocation().getRadius(),
                        created.getShapedLocation().getGeos().iterator().next().getLon()));
        assertEquals(company, jdbcTemplate.queryForObject("SELECT owner_organization_id FROM rd_security_station_rails WHERE pk_id = ?", String.class, id),
                "the rail belongs to the station's company");

        // The request object is reused: renamed here, and later given an end time in the past.
        request.setName("Gate fence east");
        as(user, () -> rails.update(id, request));
        assertEquals("Gate fence east", rails.get(id).getName());
        // A user of a third organization is refused.
        assertThrows(NoAllowedTenantException.class, () -> as(companyUser(unique("org")), () -> rails.update(id, request)),
                "another organization's rail is not changed");

        // Station search by station id; the response ids are strings, hence String.valueOf.
        var byStation = new RdSecurityStationRailSearchRequest();
        byStation.setSearchModel(RdSecurityStationRailSearchRequest.SearchModel.Station);
        byStation.setStationId(station.getId());
        assertEquals(List.of(String.valueOf(id)), as(user, () -> rails.search(byStation)).stream().map(RdSecurityStationRailSearchResponse::getId).toList());
        var byName = new RdSecurityStationRailSearchRequest();
        byName.setSearchModel(RdSecurityStationRailSearchRequest.SearchModel.Search);
        // The keyword is part of the renamed "Gate fence east", so the one rail is found.
        byName.setKeyWord("Gate fence e");
        assertEquals(1, as(user, () -> rails.search(byName)).size());
        assertEquals(0, as(companyUser(unique("org")), () -> rails.search(byStation)).size(), "another organization's rails are out of scope");
        // This supervise user is assigned depart but selects an unassigned department, so the
        // search falls back to depart.
        var bySupervision = new RdSecurityStationRailSearchRequest();
        bySupervision.setSearchModel(RdSecurityStationRailSearchRequest.SearchModel.SecurityResource);
        bySupervision.setSuperviseDepartIds(listOf(unique("depart")));
        assertEquals(List.of(String.valueOf(id)), as(superviseUser(unique("org"), depart), () -> rails.search(bySupervision)).stream()
                .map(RdSecurityStationRailSearchResponse::getId).toList(), "no selected department is assigned: the assigned department's rails");
        // A supervise user assigned only an unrelated department sees nothing.
        assertEquals(0, as(superviseUser(unique("org"), unique("depart")), () -> rails.search(bySupervision)).size());

        // After delete, get raises not-found and the station search comes back empty.
        as(user, () -> rails.delete(id));
        assertThrows(NoFoundTenantException.class, () -> rails.get(id));
        assertEquals(0, as(user, () -> rails.search(byStation)).size());

        // End two days ago while rail() began one day ago, so the end precedes the begin.
        request.setEndTime(new Date(System.currentTimeMillis() - 2 * DAY));
        assertThrows(ArgumentTenantException.class, () -> as(user, () -> rails.create(request)), "ends before it begins");
        // A fresh request with a valid window still fails for the Access rule type.
        assertThrows(NotSupportTenantException.class, () -> as(user, () -> rails.create(rail("Both ways", station.getId(), RailRuleType.Access, CENTER, 200.0))));
    }

    @Test
    void railMessages() {
        var messages = reference(SecurityStationRailMessageRpcProvider.class);
        var organizationId = unique("org");
        // Two messages of this organization a day apart and one of another organization; event and
        // created time share one timestamp.
        insertMessage(organizationId, "Li Lei", RailRuleType.Exit, "2024-05-01 08:00:00");
        insertMessage(organizationId, "Wang Fang", RailRuleType.Enter, "2024-05-02 08:00:00");
        insertMessage(unique("org"), "Li Ming", RailRuleType.Exit, "2024-05-03 08:00:00");
        var user = companyUser(organizationId);

        // An empty search: only the user's organization scopes it.
        var search = new SecurityStationRailMessageSearchRequest();
        var all = as(user, () -> messages.search(search));
        assertEquals(List.of(2L, List.of("Wang Fang", "Li Lei")), List.of(all.getTotalCount(),
                        all.getData().stream().map(SecurityStationRailMessageOverviewResponse::getEmployeeName).toList()),
                "the other organization's message is out of scope; newest first");
        // Of this organization's two messages, only the older one's employee name contains "Li";
        // the other organization's matching message stays out of scope.
        search.setEmployeeName("Li");
        var found = as(user, () -> messages.search(search)).getData().iterator().next();
        // The rule type is returned as text, and the event date as a formatted string equal to the
        // inserted time.
        assertEquals(List.of("Li Lei", "离开告警", "2024-05-01 08:00:00"), List.of(found.getEmployeeName(), found.getRailRuleTypeText(), found.getEventDate()));
        // Page 2 of size 1 returns the older of the two newest-first messages, so pages count from
        // 1, and the total stays 2.
        search.setEmployeeName(null);
        search.setPageSize(1);
        search.setPageIndex(2);
        var secondPage = as(user, () -> messages.search(search));
        assertEquals(List.of(2L, List.of("Li Lei")), List.of(secondPage.getTotalCount(),
                secondPage.getData().stream().map(SecurityStationRailMessageOverviewResponse::getEmployeeName).toList()));
        // Without a user attachment the search is refused as unauthorized.
        assertThrows(UnAuthorizedTenantException.class, () -> messages.search(new SecurityStationRailMessageSearchRequest()));
    }

    /**
     * Builds a rail request valid from one day ago to one day ahead. Without vertices it is a
     * circle whose single geo is the center, with the radius given; with vertices it is a polygon
     * of those points and center is not used. x becomes longitude and y latitude; listOf and the
     * ArrayList collector keep the collections mutable for hessian.
     */
    static RdSecurityStationRailRequest rail(String name, String stationId, RailRuleType ruleType, Point center, Double radius, Point... vertices) {
        var shaped = new RdSecurityStationRailSnapshootValueType.ShapedLocationValueType();
        shaped.setGeos(listOf(vertices.length == 0 ? new Point[]{center} : vertices).stream().map(point -> {
            var lonLat = new LonLatValueType();
            lonLat.setLon(point.getX());
            lonLat.setLat(point.getY());
            return lonLat;
        }).collect(java.util.stream.Collectors.toCollection(java.util.ArrayList::new)));
        shaped.setRadius(radius);
        var request = new RdSecurityStationRailRequest();
        request.setName(name);
        request.setShapeType(vertices.length == 0 ? RailShapeType.Circle : RailShapeType.Polygon);
        request.setShapedLocation(shaped);
        request.setStationId(stationId);
        request.setRuleType(ruleType);
        request.setBeginTime(new Date(System.currentTimeMillis() - DAY));
        request.setEndTime(new Date(System.currentTimeMillis() + DAY));
        return request;
    }

    /**
     * Writes a warning row directly: event and created time both from a "yyyy-MM-dd HH:mm:ss"
     * string, rule type stored as the enum's ordinal, calculated resource type 1 and fixed rail
     * and reference names.
     */
    void insertMessage(String organizationId, String employeeName, RailRuleType ruleType, String eventTime) {
        var createdTime = Timestamp.valueOf(eventTime);
        jdbcTemplate.update("INSERT INTO rd_security_station_rail_messages (id, event_time, employee_name, organization_id, rail_name, rail_rule_type,"
                        + " rail_reference_name, calculated_resource_type, created_time) VALUES (?, ?, ?, ?, 'Gate fence', ?, 'North Gate', 1, ?)",
                newId(), createdTime, employeeName, organizationId, ruleType.ordinal(), createdTime);
    }
}

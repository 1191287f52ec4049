/*
 * Checks read-side providers against seeded data: projects saved through a document repository,
 * and team members, station devices, workstations, department levels and dispatch data sources
 * inserted through SQL. Every seeded id comes from `unique` or `newId`, and foreign rows are added
 * on purpose so that each test can prove a filter excludes them. Calls that depend on the caller
 * run inside `as` with users from `companyUser` or `superviseUser`. Assertions cover filtering,
 * paging, ordering, field mapping and the exception raised for missing or invalid input.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdProjectDocument;
import com.synefen.tenant.open.document.domains.repositories.RdProjectDocumentRepository;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.jdks.DepartmentlevelRpcProvider;
import com.synefen.tenant.open.jdks.DispatchDataSourceRpcProvider;
import com.synefen.tenant.open.jdks.ProjectReaderRpcProvider;
import com.synefen.tenant.open.jdks.ProjectTeamMemberRpcProvider;
import com.synefen.tenant.open.jdks.StationDeviceRpcProvider;
import com.synefen.tenant.open.jdks.WorkstationRpcProvider;
import com.synefen.tenant.open.jdks.requests.DepartmentSearchRequest;
import com.synefen.tenant.open.jdks.requests.ProjectSearchRequest;
import com.synefen.tenant.open.jdks.requests.ProjectTeamMemberSearchRequest;
import com.synefen.tenant.open.jdks.requests.StationDeviceSearchRequest;
import com.synefen.tenant.open.jdks.responses.DepartmentlevelHierarchyResponse;
import com.synefen.tenant.open.jdks.responses.ProjectTeamMemberResponse;
import com.synefen.tenant.open.jdks.responses.StationDeviceResponse;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProjectWorkstationReadersTest extends ReaderTestSupport {
    /**
     * One day in milliseconds (86,400,000). The 1000L factor makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Saves the project documents that ProjectReaderRpcProvider searches.
     */
    @Autowired
    RdProjectDocumentRepository projectDocuments;

    @Test
    void projectReader() {
        var projects = reference(ProjectReaderRpcProvider.class);
        var organizationId = unique("org");
        var now = System.currentTimeMillis();
        // Marathon began a day ago and ends in a day, while Concert starts tomorrow. The third
        // project belongs to another organization, shares the name and has no dates.
        var marathon = project("Marathon Guard", organizationId, new Date(now - DAY), new Date(now + DAY));
        var concert = project("Concert", organizationId, new Date(now + DAY), new Date(now + 2 * DAY));
        projectDocuments.saveAll(List.of(marathon, concert, project("Marathon", unique("org"), null, null)));
        var user = companyUser(organizationId);

        var search = new ProjectSearchRequest();
        var all = as(user, () -> projects.search(search));
        // Status follows from the dates relative to now: Marathon is "Normal" and Concert is
        // "NotBegin".
        assertEquals(setOf(marathon.getId() + ":Normal", concert.getId() + ":NotBegin"), idsOf(all, project -> project.getId() + ":" + project.getStatus()),
                "the other organization's project is out of scope");
        // The lower-case keyword still matches "Marathon Guard". The other organization's
        // "Marathon" stays excluded.
        search.setKeyword("marathon");
        assertEquals(List.of(marathon.getId()), as(user, () -> projects.search(search)).stream().map(project -> project.getId()).toList());
        // getIdsByOrganIds is called without `as` and returns both of the organization's projects.
        assertEquals(setOf(marathon.getId(), concert.getId()), setOf(projects.getIdsByOrganIds(listOf(organizationId)).toArray(String[]::new)));
        // Searching with no user in context must raise UnAuthorizedTenantException.
        assertThrows(UnAuthorizedTenantException.class, () -> projects.search(new ProjectSearchRequest()));
    }

    @Test
    void projectTeamMembers() {
        var members = reference(ProjectTeamMemberRpcProvider.class);
        var projectId = unique("project");
        var volunteer = insertMember(projectId, "Alpha Co", "Volunteer");
        var medic = insertMember(projectId, "Beta Co", "Medic");
        // This Medic is in a different project, so it checks that the project filter applies
        // alongside the person type.
        insertMember(unique("project"), "Alpha Co", "Medic");

        var search = new ProjectTeamMemberSearchRequest();
        search.setProjectId(projectId);
        assertEquals(setOf(volunteer, medic), idsOf(members.search(search).getData(), ProjectTeamMemberResponse::getId));
        search.setPersonType("Medic");
        assertEquals(setOf(medic), idsOf(members.search(search).getData(), ProjectTeamMemberResponse::getId));
        // The type filter is cleared before paging. With a page size of 1, the page holds one row
        // while the total count stays 2.
        search.setPersonType(null);
        search.setPageSize(1);
        var page = members.search(search);
        assertEquals(List.of(1, 2L), List.of(page.getData().size(), page.getTotalCount()));
        // A request with no project id is rejected.
        assertThrows(ArgumentTenantException.class, () -> members.search(new ProjectTeamMemberSearchRequest()));
    }

    @Test
    void stationDevices() {
        var station = unique("station");
        // The station appears twice in the loop, so it gets two devices. A third device goes to
        // another station.
        for (String stationId : List.of(station, station, unique("station"))) {
            jdbcTemplate.update("INSERT INTO rd_station_devices (id, station_id, third_party_id) VALUES (?, ?, ?)", unique("device"), stationId, "camera-1");
        }
        var devices = reference(StationDeviceRpcProvider.class);
        var found = devices.search(new StationDeviceSearchRequest(listOf(station)));
        // Both devices of the station come back, one entry per device, and the other station's
        // device is absent.
        assertEquals(List.of(station, station), found.stream().map(StationDeviceResponse::getStationId).toList());
        // A null station list returns an empty result instead of throwing.
        assertTrue(devices.search(new StationDeviceSearchRequest(null)).isEmpty(), "no station given");
    }

    @Test
    void workstations() {
        var employeeId = unique("employee");
        long first = newId();
        long second = newId();
        // The first post has JSON coordinates, display_order 2, perform_range '120' and
        // reference_type 1. "West Post" has order 1, and "Other" has order 0 but is never linked
        // to the employee.
        jdbcTemplate.update("INSERT INTO rd_work_stations (id, lon_lat, display_order, display_name, address, perform_range, reference_type) VALUES"
                        + " (?, '{\"lat\":37.87,\"lon\":112.55}', 2, 'East Post', 'East Road 1', '120', 1), (?, NULL, 1, 'West Post', NULL, NULL, 0), (?, NULL, 0, 'Other', NULL, NULL, 0)",
                first, second, newId());
        // Only the first two posts are linked to the employee.
        jdbcTemplate.update("INSERT INTO rd_work_station_users (id, work_station_id, employee_id) VALUES (?, ?, ?), (?, ?, ?)",
                newId(), first, employeeId, newId(), second, employeeId);

        var found = reference(WorkstationRpcProvider.class).getWorkstationsByEmployeeId(employeeId);
        // West (order 1) comes before East (order 2). Other is absent despite its lowest order,
        // because only linked posts are returned.
        assertEquals(List.of("West Post", "East Post"), found.stream().map(workstation -> workstation.getName()).toList(), "in display order");
        var east = found.stream().skip(1).findFirst().orElseThrow();
        // The id comes back as a String, and lat/lon are read out of the JSON. The text '120'
        // becomes 120.0, and reference_type 1 maps to ReferenceType.values()[1], by ordinal.
        assertEquals(List.of(String.valueOf(first), 37.87, 112.55, 120.0, ReferenceType.values()[1]),
                List.of(east.getId(), east.getLatitude(), east.getLongitude(), east.getPerformRange(), east.getReferenceType()));
        // A blank employee id is rejected.
        assertThrows(ArgumentTenantException.class, () -> reference(WorkstationRpcProvider.class).getWorkstationsByEmployeeId(" "));
    }

    @Test
    void departmentLevels() {
        var city = unique("depart");
        var district = unique("depart");
        var closed = unique("depart");
        // The city's superior 'province' is not seeded. District and Closed both sit under the
        // city, and Closed has is_online 0.
        jdbcTemplate.update("INSERT INTO tlk_departmentlevel (id, name, superior, index_code, is_online) VALUES (?, 'City Bureau', 'province', 'c1', 1),"
                + " (?, 'District Station', ?, 'c1.1', 1), (?, 'Closed Station', ?, 'c1.2', 0)", city, district, city, closed, city);

        var user = superviseUser(unique("org"), city, district, closed);
        var levels = as(user, () -> reference(DepartmentlevelRpcProvider.class).search(new DepartmentSearchRequest()));
        // The city is the single root, with District as its only child.
        assertEquals(1, levels.size());
        DepartmentlevelHierarchyResponse top = levels.iterator().next();
        assertEquals(List.of(city, List.of(district)), List.of(top.getCode(), top.getChildren().stream().map(DepartmentlevelHierarchyResponse::getCode).toList()),
                "the offline department is left out");
        // A company user with no supervise departments gets an empty list.
        assertTrue(as(companyUser(unique("org")), () -> reference(DepartmentlevelRpcProvider.class).search(new DepartmentSearchRequest())).isEmpty(),
                "no supervise departments assigned");
    }

    @Test
    void dispatchDataSource() {
        var organizationId = unique("org");
        // The summary row's id is the organization id that getById looks up.
        jdbcTemplate.update("INSERT INTO rd_dispatch_data_source_summary (pk_id, id, name) VALUES (?, ?, 'Taiyuan Dispatch')", newId(), organizationId);

        var source = reference(DispatchDataSourceRpcProvider.class).getById(organizationId);
        assertEquals(List.of(organizationId, "Taiyuan Dispatch"), List.of(source.getId(), source.getName()));
        // An unknown id raises NoFoundTenantException rather than returning null.
        assertThrows(NoFoundTenantException.class, () -> reference(DispatchDataSourceRpcProvider.class).getById(unique("org")));
    }

    /**
     * Gives each document a unique id. Begin and end dates may be null.
     */
    static RdProjectDocument project(String name, String organizationId, Date beginDate, Date endDate) {
        var project = new RdProjectDocument();
        project.setId(unique("project"));
        project.setName(name);
        project.setOrganizationId(organizationId);
        project.setBeginDate(beginDate);
        project.setEndDate(endDate);
        return project;
    }

    /**
     * Returns the business id, not pk_id. The name and sex are fixed.
     */
    String insertMember(String projectId, String companyName, String personType) {
        var id = unique("member");
        jdbcTemplate.update("INSERT INTO rd_project_team_member_summary (pk_id, id, name, sex, person_type, company_name, project_id) VALUES (?, ?, 'Member', 0, ?, ?, ?)",
                newId(), id, personType, companyName, projectId);
        return id;
    }
}

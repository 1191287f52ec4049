/*
 * Saves documents straight into the repositories and then queries the read-only providers for
 * devices, security stations, exam sites and exam site rooms. Each search runs as a company user
 * of one organization while a look-alike document of another organization is saved alongside, so
 * the assertions also check that results stay within that organization's scope. The get calls run
 * with no user, and each test ends with a get of an unknown id that must throw
 * NoFoundTenantException.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdDeviceDocument;
import com.synefen.tenant.open.document.domains.documents.RdExamSiteDocument;
import com.synefen.tenant.open.document.domains.documents.RdExamSiteRoomDocument;
import com.synefen.tenant.open.document.domains.repositories.RdDeviceDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteRoomDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.jdks.DeviceReaderRpcProvider;
import com.synefen.tenant.open.jdks.ExamSiteReaderRpcProvider;
import com.synefen.tenant.open.jdks.ExamSiteRoomReaderRpcProvider;
import com.synefen.tenant.open.jdks.SecurityStationReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.DeviceSearchRequest;
import com.synefen.tenant.open.jdks.requests.ExamSiteRoomSearchRequest;
import com.synefen.tenant.open.jdks.requests.SecurityStationReaderRequest;
import com.synefen.tenant.open.jdks.requests.SecurityStationShortSearchRequest;
import com.synefen.tenant.open.jdks.requests.StationStatisticsSearchRequest;
import com.synefen.tenant.open.jdks.responses.DeviceResponse;
import com.synefen.tenant.open.jdks.responses.ExamSiteRoomOverviewResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationOverviewReaderResponse;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.geo.Point;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class StationDeviceReadersTest extends ReaderTestSupport {
    /**
     * Repositories used only to seed documents; the providers under test read what they store.
     */
    @Autowired
    RdDeviceDocumentRepository deviceDocuments;
    @Autowired
    RdSecurityStationDocumentRepository stationDocuments;
    @Autowired
    RdExamSiteDocumentRepository examSiteDocuments;
    @Autowired
    RdExamSiteRoomDocumentRepository examSiteRoomDocuments;

    @Test
    void deviceReader() {
        var devices = reference(DeviceReaderRpcProvider.class);
        var organizationId = unique("org");
        var helmet = unique("device");
        var radio = unique("device");
        var otherHelmet = unique("device");
        // The third device matches the keyword and lies near, but belongs to another organization,
        // so every search below must leave it out.
        deviceDocuments.saveAll(List.of(device(helmet, "helmet camera", NEAR, organizationId), device(radio, "radio", FAR, organizationId),
                device(otherHelmet, "helmet", NEAR, unique("org"))));
        var user = companyUser(organizationId);

        var keyword = new DeviceSearchRequest();
        keyword.setSearchModel(DeviceSearchRequest.SearchModel.Keyword);
        keyword.setKeyword("helmet");
        // The keyword helmet matches the keyword helmet camera, so the match is not exact.
        assertEquals(setOf(helmet), idsOf(as(user, () -> devices.search(keyword)), DeviceResponse::getId), "the other organization's helmet is out of scope");
        var nearBy = new DeviceSearchRequest();
        nearBy.setSearchModel(DeviceSearchRequest.SearchModel.Geo);
        nearBy.setLatitude(CENTER.getY());
        nearBy.setLongitude(CENTER.getX());
        nearBy.setDistance(1000.0);
        // Only devices within 1000 of CENTER are returned, which keeps NEAR and drops FAR.
        assertEquals(setOf(helmet), idsOf(as(user, () -> devices.search(nearBy)), DeviceResponse::getId), "the far one is left out");
        var selected = new DeviceSearchRequest();
        selected.setSearchModel(DeviceSearchRequest.SearchModel.Selected);
        selected.setIds(listOf(radio, otherHelmet));
        // Selecting by id still applies the organization scope: of the two ids given, only the
        // radio is returned.
        assertEquals(setOf(radio), idsOf(as(user, () -> devices.search(selected)), DeviceResponse::getId));

        var device = devices.get(helmet);
        // Latitude maps to the point's Y and longitude to its X.
        assertEquals(List.of(helmet, organizationId, NEAR.getY(), NEAR.getX()),
                List.of(device.getId(), device.getOrganizationId(), device.getLatitude(), device.getLongitude()));
        nearBy.setDistance(0.0);
        // A distance of 0 is rejected as an invalid argument instead of returning nothing.
        assertThrows(ArgumentTenantException.class, () -> as(user, () -> devices.search(nearBy)));
        assertThrows(NoFoundTenantException.class, () -> devices.get(unique("device")));
    }

    @Test
    void securityStationReader() {
        var stations = reference(SecurityStationReaderRpcProvider.class);
        var organizationId = unique("org");
        var company = unique("org");
        // The company passed second is what the detail reports as organization id; the user's
        // organization comes last.
        var north = station(unique("station"), "North Gate", company, NEAR, List.of("T1"), organizationId);
        north.setCountOfSecurityMan(3);
        north.setPerformRange(150.0);
        var south = station(unique("station"), "South Yard", company, FAR, List.of("T1", "T2"), organizationId);
        south.setCountOfSecurityMan(2);
        // The third station matches the name north and lies near, but belongs to other
        // organizations.
        stationDocuments.saveAll(List.of(north, south, station(unique("station"), "North Pier", unique("org"), NEAR, List.of("T1"), unique("org"))));
        var user = companyUser(organizationId);

        var byName = new SecurityStationReaderRequest();
        byName.setSearchModel(SecurityStationReaderRequest.SearchModel.Name);
        byName.setKeyword("north");
        // The lower-case keyword north still finds North Gate, while North Pier is out of scope.
        assertEquals(setOf(north.getId()), idsOf(as(user, () -> stations.search(byName)), SecurityStationOverviewReaderResponse::getId),
                "the other organization's station is out of scope");
        var nearBy = new SecurityStationReaderRequest();
        nearBy.setSearchModel(SecurityStationReaderRequest.SearchModel.Location);
        nearBy.setLatitude(CENTER.getY());
        nearBy.setLongitude(CENTER.getX());
        nearBy.setDistance(1000);
        assertEquals(setOf(north.getId()), idsOf(as(user, () -> stations.search(nearBy)), SecurityStationOverviewReaderResponse::getId));
        var byType = new SecurityStationReaderRequest();
        byType.setSearchModel(SecurityStationReaderRequest.SearchModel.StationType);
        byType.setStationTypes(listOf("T2"));
        // Only the south station has type T2.
        assertEquals(setOf(south.getId()), idsOf(as(user, () -> stations.search(byType)), SecurityStationOverviewReaderResponse::getId));

        var detail = stations.get(north.getId());
        assertEquals(List.of("North Gate", company, 3, 150.0, NEAR.getY()),
                List.of(detail.getName(), detail.getOrganizationId(), detail.getCountOfSecurityMan(), detail.getPerformRange(), detail.getLatitude()));
        // Both stations are found through their company id.
        assertEquals(setOf(north.getId(), south.getId()), setOf(stations.getSecurityStationIdsByOrganizationIds(listOf(company)).toArray(String[]::new)));
        // Two stations of one company yield that company once.
        assertEquals(List.of(company), stations.getOrganizationIdsByStationIds(listOf(north.getId(), south.getId())));

        var statistics = new StationStatisticsSearchRequest();
        statistics.setStationIds(listOf(north.getId(), south.getId()));
        // Counts per station type: T1 covers both stations with 3+2 = 5 men, and T2 covers only
        // south with 2.
        assertEquals(List.of(List.of("T1", 2, 5), List.of("T2", 1, 2)), as(user, () -> stations.search(statistics)).stream()
                .map(type -> List.of(type.getStationTypeCode(), type.getCountOfStations(), type.getCountOfSecurityMen())).toList());

        var shortSearch = new SecurityStationShortSearchRequest();
        shortSearch.setName("South");
        var found = as(user, () -> stations.search(shortSearch));
        // The short search reports a total count of 1 along with the matching station.
        assertEquals(List.of(1L, south.getId()), List.of(found.getTotalCount(), found.getData().iterator().next().getId()));
        assertThrows(NoFoundTenantException.class, () -> stations.get(unique("station")));
    }

    @Test
    void examSiteReader() {
        // Exam sites carry no organization and the get runs without a user.
        var site = new RdExamSiteDocument();
        site.setId(unique("site"));
        site.setName("No. 5 Middle School");
        site.setAddress("Yingze Street 5");
        site.setCountOfRoom(12);
        site.setLonLat(CENTER);
        examSiteDocuments.save(site);

        var found = reference(ExamSiteReaderRpcProvider.class).get(site.getId());
        // Latitude and longitude come from the Y and X of the saved point.
        assertEquals(List.of("No. 5 Middle School", "Yingze Street 5", 12, CENTER.getY(), CENTER.getX()),
                List.of(found.getName(), found.getAddress(), found.getCountOfRoom(), found.getLatitude(), found.getLongitude()));
        assertThrows(NoFoundTenantException.class, () -> reference(ExamSiteReaderRpcProvider.class).get(unique("site")));
    }

    @Test
    void examSiteRoomReader() {
        var rooms = reference(ExamSiteRoomReaderRpcProvider.class);
        var organizationId = unique("org");
        var alpha = room(unique("room"), "Room Alpha", organizationId, true);
        var beta = room(unique("room"), "Room Beta", organizationId, false);
        // The third room has the same name and status as alpha but belongs to another
        // organization.
        examSiteRoomDocuments.saveAll(List.of(alpha, beta, room(unique("room"), "Room Alpha", unique("org"), true)));
        var user = companyUser(organizationId);

        // With no keyword and no status, the search returns all of the user's rooms and nothing
        // else.
        assertEquals(setOf(alpha.getId(), beta.getId()), idsOf(as(user, () -> rooms.search(roomSearch(null, null))), ExamSiteRoomOverviewResponse::getId));
        assertEquals(setOf(alpha.getId()), idsOf(as(user, () -> rooms.search(roomSearch("alpha", null))), ExamSiteRoomOverviewResponse::getId));
        // Status false keeps only beta; a null status in the search above applies no status
        // filter.
        assertEquals(setOf(beta.getId()), idsOf(as(user, () -> rooms.search(roomSearch(null, false))), ExamSiteRoomOverviewResponse::getId));

        var detail = rooms.get(alpha.getId());
        // The exam site id and capacity are the fixed values that room sets.
        assertEquals(List.of("Room Alpha", "site-1", true, 40), List.of(detail.getName(), detail.getExamSiteId(), detail.isStatus(), detail.getCapacityOfPerson()));
        assertThrows(NoFoundTenantException.class, () -> rooms.get(unique("room")));
    }

    static RdDeviceDocument device(String id, String keyword, Point lonLat, String organizationId) {
        var device = new RdDeviceDocument();
        device.setId(id);
        device.setKeyword(keyword);
        device.setOrganizationId(organizationId);
        device.setLonLat(lonLat);
        // Scope permissions hold only the owning organization, which the searches filter on.
        device.setScopePermissions(setOf(organizationId));
        return device;
    }

    static RdExamSiteRoomDocument room(String id, String name, String organizationId, boolean status) {
        var room = new RdExamSiteRoomDocument();
        room.setId(id);
        room.setName(name);
        room.setExamSiteId("site-1");
        room.setCapacityOfPerson(40);
        room.setOrganizationId(organizationId);
        room.setStatus(status);
        return room;
    }

    /**
     * Always keyword mode; a null keyword or status is passed through unchanged.
     */
    static ExamSiteRoomSearchRequest roomSearch(String keyword, Boolean status) {
        var request = new ExamSiteRoomSearchRequest();
        request.setSearchModel(ExamSiteRoomSearchRequest.SearchModel.Keyword);
        request.setKeyword(keyword);
        request.setStatus(status);
        return request;
    }
}

/*
 * Integration tests of the master-data sync. Each test seeds source rows with the helpers of
 * MasterDataTestSupport, then calls sync(...) to run the sync provider for one data type and a set
 * of ids. It then reads the summary tables back with rows(...), which gives one list of column
 * values per row. Between syncs, some tests change source or summary rows directly through
 * jdbcTemplate, so the next sync shows whether it rewrote them. Paging is checked on the same
 * provider's getRelativeIds, and the person counts go through the station and station-person flush
 * providers.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.constants.BusinessConstants;
import com.synefen.tenant.open.infrastructures.enums.ContentType;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import com.synefen.tenant.open.jdks.RdSyncRpcWriterProvider;
import com.synefen.tenant.open.jdks.SecurityStationPersonWriterRpcProvider;
import com.synefen.tenant.open.jdks.SecurityStationWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.FlushStationPersonRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules of the sync jobs: every data type reloads only the rows it is given, only changed rows are written again,
 * the synced ids are read page by page, and a station counts its distinct persons
 */
class MasterDataSyncRulesTest extends MasterDataTestSupport {

    @Test
    void everyDataTypeReloadsOnlyTheGivenIds() {
        // An id with no source row in any table; every data type is synced with it and must write
        // nothing.
        var unknown = unique("unknown");
        for (DispatchDataType dataType : DispatchDataType.values()) {
            sync(dataType, unknown);
        }
        // This type is also synced with the constant suffix appended, so that form of the id is
        // covered too.
        sync(DispatchDataType.TemporaryProtectionProject, unknown + BusinessConstants.EventProjectIdStuffId);
        for (String table : new String[]{"rd_employee_summary", "rd_company_summary", "rd_security_station_summary", "rd_community_user_summary",
                "rd_device_summary", "rd_exam_site_summary", "rd_exam_site_room_summary", "rd_system_exam_info_summary", "rd_project_summary",
                "rd_project_team_group_summary", "rd_project_team_member_summary", "rd_dispatch_data_source_summary", "rd_security_station_person_summary"}) {
            // The LIKE prefix matches both the plain and the suffixed id. COUNT(*) always gives
            // one row, so "nothing written" reads as [[0]], and the table name is the failure
            // message.
            assertEquals(List.of(List.of(0)), rows("SELECT COUNT(*) FROM " + table + " WHERE id LIKE ?", unknown + "%"), table);
        }
    }

    @Test
    void onlyChangedSourceRowsAreSyncedAgain() {
        var station = unique("rule-station");
        securityStation(station, unique("org"), null);
        sync(DispatchDataType.Station, station);
        assertEquals(List.of(List.of("Station " + station)), rows("SELECT name FROM rd_security_station_summary WHERE id = ?", station));

        // The source is renamed but keeps the helper's fixed last_updated_time, and the summary
        // gets a hand-set address, so a rewrite of the summary would show in both columns.
        jdbcTemplate.update("UPDATE security_stations SET name = 'Renamed' WHERE id = ?", station);
        jdbcTemplate.update("UPDATE rd_security_station_summary SET address = 'Corrected' WHERE id = ?", station);
        sync(DispatchDataType.Station, station);
        assertEquals(List.of(List.of("Station " + station, "Corrected")), rows("SELECT name, address FROM rd_security_station_summary WHERE id = ?", station),
                "a source row not updated since the last sync is not read again");

        // Moving last_updated_time one second past now makes the source row count as updated since
        // the last sync.
        jdbcTemplate.update("UPDATE security_stations SET last_updated_time = DATE_ADD(NOW(3), INTERVAL 1 SECOND) WHERE id = ?", station);
        sync(DispatchDataType.Station, station);
        // Grouping by name and address with COUNT(*) gives a single group of 1 only when exactly
        // one summary row is left, now with the new name and the source address in place of the
        // hand-set one.
        assertEquals(List.of(List.of("Renamed", "Yingze Street 1", 1)), rows("SELECT name, address, COUNT(*) FROM rd_security_station_summary WHERE id = ?"
                + " GROUP BY name, address", station), "an updated source row replaces the summary row, which stays one row");
    }

    @Test
    void relativeIdsArePagedInIdOrder() {
        var organization = unique("page-org");
        // The station helper always writes the supervise depart 'depart-1', so the organization is
        // given the same depart.
        tenantOrganization(organization, "depart-1");
        var prefix = unique("page");
        List<String> stations = new ArrayList<>();
        // Suffixes 0 to 4 are single digits, so their string order is the same as their creation
        // order.
        for (int i = 0; i < 5; i++) {
            stations.add(prefix + "-" + i);
            securityStation(prefix + "-" + i, organization, null);
        }
        sync(DispatchDataType.Station, stations.toArray(String[]::new));

        var sync = reference(RdSyncRpcWriterProvider.class);
        List<String> all = new ArrayList<>();
        Collection<String> page;
        // Pages start at index 1 with size 50, and the loop stops at the first empty page.
        for (int index = 1; !(page = sync.getRelativeIds(ContentType.Station, index, 50)).isEmpty(); index++) {
            assertTrue(page.size() <= 50);
            all.addAll(page);
        }
        // Sorting and removing duplicates leaves the list unchanged only if each page carries on
        // after the last id of the page before it and no id repeats.
        assertEquals(all.stream().sorted().distinct().toList(), all, "pages follow each other in id order without overlap");
        int first = all.indexOf(prefix + "-0");
        // The five stations must sit next to each other in the paged list, assuming no other
        // station id sorts between them.
        assertEquals(stations, all.subList(first, first + 5));
        assertEquals(sync.getRelativeIds(ContentType.Station, 1, 3), sync.getRelativeIds(ContentType.Station, 0, 3), "a page index below 1 is the first page");
        // A page size of 0 gives no ids; List.copyOf turns the returned collection into a list so
        // it can equal List.of().
        assertEquals(List.of(), List.copyOf(sync.getRelativeIds(ContentType.Station, 1, 0)));
    }

    @Test
    void stationsCountTheirDistinctPersons() {
        var organization = unique("count-org");
        var station = unique("count-station");
        var expired = unique("count-expired");
        securityStation(station, organization, null);
        // The end date is in the past, so this station is expired.
        securityStation(expired, organization, "2020-01-01");
        var guard = unique("guard");
        var chief = unique("chief");
        // The guard is placed on the station twice and the chief once; the chief is also placed on
        // the expired station.
        stationPerson(unique("person"), station, guard);
        stationPerson(unique("person"), station, guard);
        stationPerson(unique("person"), station, chief);
        stationPerson(unique("person"), expired, chief);
        sync(DispatchDataType.Station, station, expired);
        assertEquals(List.of(List.of(2)), rows("SELECT count_of_security_man FROM rd_security_station_summary WHERE id = ?", station),
                "the same employee twice is one person");

        // Deleting the guard's person rows leaves only the chief on the station, so the flush
        // below must recount it to 1.
        jdbcTemplate.update("DELETE FROM rd_security_station_person_summary WHERE security_station_id = ? AND employee_id = ?", station, guard);
        // A station with no person rows at all, synced before the flush.
        var empty = unique("count-empty");
        securityStation(empty, organization, null);
        sync(DispatchDataType.Station, empty);
        // The chief's employee summary points at the expired station, so the last assertion shows
        // the flush replacing it.
        jdbcTemplate.update("INSERT INTO rd_employee_summary (pk_id, id, name, tenant_user_id, organization_id, security_station_id)"
                + " VALUES (?, ?, 'Chief', ?, ?, ?)", newId(), chief, "user-" + chief, organization, expired);
        reference(SecurityStationWriterRpcProvider.class).flush2Redis(listOf(station, empty));
        // Flushing persons for both stations and the chief is expected to return 2.
        assertEquals(2, reference(SecurityStationPersonWriterRpcProvider.class).flush2RedisByStationIds(
                FlushStationPersonRequest.create(listOf(station, empty), listOf(chief))));
        assertEquals(List.of(List.of(1)), rows("SELECT count_of_security_man FROM rd_security_station_summary WHERE id = ?", station));
        assertEquals(List.of(List.of(0)), rows("SELECT count_of_security_man FROM rd_security_station_summary WHERE id = ?", empty),
                "a station without persons counts none");
        assertEquals(List.of(List.of(station, "Station " + station)), rows("SELECT security_station_id, security_station_name FROM rd_employee_summary WHERE id = ?", chief),
                "an employee's station is the valid one of his stations, not the expired one");
    }
}

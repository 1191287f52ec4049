package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.open.jdks.PoliceIncidentsRpcProvider;
import com.synefen.tenant.open.jdks.requests.CreatePoliceIncidentsRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentRegionReportRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentStatisticsRequest;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentsLevelCountResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.dubbo.rpc.RpcContext;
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

    String depart;
    String region;
    TenantEmployeeContext.TenantUserModel reporter;
    TenantEmployeeContext.TenantUserModel police;

    @BeforeEach
    void reporterAndPolice() {
        depart = unique("depart");
        region = unique("region");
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

        var rows = rows("SELECT id, name, category, police_event_type, police_event_level, police_event_status, tenant_user_name, id_number, contact,"
                + " organization_name, security_station_name, security_station_address, supervise_depart_name, JSON_VALUE(items_json, '$.regionName')"
                + " FROM police_incidents WHERE supervise_depart_id = ?", depart);
        assertEquals(1, rows.size());
        long id = ((Number) jdbcTemplate.queryForObject("SELECT id FROM police_incidents WHERE supervise_depart_id = ?", Long.class, depart)).longValue();
        assertEquals(List.of("治安秩序问题", 2, 4, 1, 0, "Guard " + depart, "110101199001010022", "13800000000", "Company " + depart,
                        "Station " + depart, "Road 1 " + depart, "Police " + depart, region), rows.get(0).subList(1, 14),
                "the name defaults to the category's, the reporter's station and supervise depart come from the employee");
        String key = "dispatch:supervise_depart:More:" + depart + ":police_incidents";
        assertEquals(Set.of(String.valueOf(id)), redisTemplate.opsForSet().members(key));
        assertCounts(List.of(0, 1, 0, 0), pendingTotal(incidents, true));
        assertCounts(List.of(0, 1, 0, 0), pendingTotal(incidents, false));

        var detail = incidents.get(id);
        assertEquals(List.of(String.valueOf(id), "赌博问题", "More", "None"),
                List.of(detail.getId(), detail.getPoliceEventType(), detail.getPoliceEventLevel(), detail.getPoliceEventStatus()));

        as(police, () -> incidents.updateStatus(id));
        assertEquals(List.of(List.of(1)), rows("SELECT police_event_status FROM police_incidents WHERE id = ?", id));
        assertEquals(Set.of(), redisTemplate.opsForSet().members(key));
        assertCounts(List.of(0, 0, 0, 0), pendingTotal(incidents, true));
        assertCounts(List.of(0, 0, 0, 0), pendingTotal(incidents, false));

        var regionReport = new PoliceIncidentRegionReportRequest();
        ReflectionTestUtils.setField(regionReport, "regionName", region);
        var report = List.copyOf(incidents.getReport(regionReport));
        assertEquals(1, report.size());
        assertEquals(List.of(1, Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date()))),
                List.of(report.get(0).getAmount(), report.get(0).getYearMonth()));

        assertThrows(ArgumentTenantException.class, () -> as(reporter, () -> incidents.create(report(null, 0, PoliceEventLevel.More, null))));
    }

    PoliceIncidentsLevelCountResponse pendingTotal(PoliceIncidentsRpcProvider incidents, boolean fromRedis) {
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
        request.setItems(items == null ? null : new HashMap<>(items));
        return request;
    }

    /**
     * a guard (employee, station, company) of the supervise depart, as the reporting user
     */
    TenantEmployeeContext.TenantUserModel guard(String depart) {
        var employeeId = unique("guard");
        jdbcTemplate.update("INSERT INTO rd_employee_summary (pk_id, id, name, idCard_no, contact, company_name, organization_id, security_station_id,"
                        + " security_station_name, supervise_depart_id, supervise_depart_name) VALUES (?, ?, ?, '110101199001010022', '13800000000', ?, ?, ?, ?, ?, ?)",
                newId(), employeeId, "Guard " + depart, "Company " + depart, "org-" + depart, "station-" + depart, "Station " + depart, depart, "Police " + depart);
        jdbcTemplate.update("INSERT INTO rd_security_station_summary (pk_id, id, name, address) VALUES (?, ?, ?, ?)",
                newId(), "station-" + depart, "Station " + depart, "Road 1 " + depart);
        return TenantEmployeeContext.TenantUserModel.create("user-" + employeeId, employeeId, "Guard " + depart, "110101199001010022",
                "org-" + depart, 1, "im-" + employeeId, false, null);
    }

    /**
     * a police officer whose desk is assigned the supervise depart
     */
    static TenantEmployeeContext.TenantUserModel police(String depart) {
        var user = TenantEmployeeContext.TenantUserModel.create("user-police", "police-" + depart, "Officer", "110101199001010033",
                "police-org", 1, "im-police", true, null);
        user.assignDeviceDeskServiceScopes(listOf(TenantEmployeeContext.TenantDeviceDeskServiceScopeModel.create(
                "desk-" + depart, "Desk", "D-1", null, null, "police-" + depart, depart, null, "police-org", (byte) 0)));
        return user;
    }

    static <T> T as(TenantEmployeeContext.TenantUserModel user, Supplier<T> call) {
        RpcContext.getClientAttachment().setObjectAttachment(TenantEmployeeContext.CURRENT_TENANT_USER_INFO, user);
        return call.get();
    }

    static void as(TenantEmployeeContext.TenantUserModel user, Runnable call) {
        as(user, () -> {
            call.run();
            return null;
        });
    }

    void deleteIncidentsOf(String depart) {
        jdbcTemplate.update("DELETE FROM police_incidents WHERE supervise_depart_id = ?", depart);
        jdbcTemplate.update("DELETE FROM rd_employee_summary WHERE supervise_depart_id = ?", depart);
        jdbcTemplate.update("DELETE FROM rd_security_station_summary WHERE id = ?", "station-" + depart);
        for (PoliceEventLevel level : PoliceEventLevel.values()) {
            redisTemplate.delete("dispatch:supervise_depart:" + level + ":" + depart + ":police_incidents");
        }
    }
}

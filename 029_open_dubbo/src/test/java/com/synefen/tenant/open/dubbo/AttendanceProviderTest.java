/*
 * Follows one station sign-in through the attendance RPC provider end to end. Validation returns
 * the station, create publishes the sign-in to TOPIC, and the test reads that message back and
 * hands its raw value to batchCommit, which writes the attendance rows. Every search method is
 * then checked against that single record, and cleanRecentlyRecords is run last. All rows carry
 * the per-instance organizationId, and cleanUp deletes them from the three tables after each test.
 */
package com.synefen.tenant.open.dubbo;

import com.alibaba.fastjson.JSON;
import com.synefen.tenant.bcx.infrastructures.constants.KafkaConstants;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.enums.AttendanceSearchModel;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.open.jdks.AttendanceRpcProvider;
import com.synefen.tenant.open.jdks.requests.AttendanceGroupDetailSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceGroupSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceSearchByTypeRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceValidationRequest;
import com.synefen.tenant.open.jdks.requests.MyAttendanceSearchRequest;
import com.synefen.tenant.open.jdks.requests.wrappers.WrappedAttendanceWriterRequest;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AttendanceProviderTest extends DispatchTestSupport {
    /**
     * The topic that records() polls for the message that create sends.
     */
    static final String TOPIC = "dispatch.binlog-cdc.topic.v2.attendance";

    /**
     * JUnit builds a new instance for each test method, so each test gets its own organization id,
     * which cleanUp also uses.
     */
    private final String organizationId = unique("att-org");

    @AfterEach
    void cleanUp() {
        // Both the full and the recent attendance tables are cleared, since the commit writes to
        // both.
        for (String table : new String[]{"tenant_employee_attendance_records", "tenant_employee_attendance_recent_records"}) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE organization_id = ?", organizationId);
        }
        jdbcTemplate.update("DELETE FROM rd_security_station_summary WHERE organization_id = ?", organizationId);
    }

    /**
     * a sign-in at a station: validated, sent to the attendance topic, committed from there, then found by each search
     */
    @Test
    void signInAtAStation() throws InterruptedException {
        var attendances = reference(AttendanceRpcProvider.class);
        var employeeId = unique("att-emp");
        employee(employeeId, organizationId);
        // The station is created with a perform range of 150.0, which validation must echo back.
        var stationId = station(organizationId, 150.0, null);

        // Validation returns the station's name, coordinates and range, and an action code made of
        // the employee id and station id joined by '#'.
        var validation = attendances.validate(request(employeeId, ReferenceType.Station, stationId));
        assertEquals(List.of(stationId, "Station " + stationId, 37.87, 112.55, 150.0, employeeId + "#" + stationId),
                List.of(validation.getId(), validation.getName(), validation.getLatitude(), validation.getLongitude(), validation.getPerformRange(),
                        validation.getActionCode()));

        var signIn = new WrappedAttendanceWriterRequest();
        signIn.setRequest(request(employeeId, ReferenceType.Station, stationId));
        signIn.setAttachments("[{\"path\":\"/photos/1.jpg\"}]");
        signIn.setItems(new HashMap<>(Map.of("temperature", "36.5")));
        // Attachments pass through as a string, and the items map is expected in the message as
        // the extendJsonInfo JSON.
        attendances.create(signIn);

        var records = records(TOPIC, employeeId);
        assertEquals(1, records.size());
        // The message must land on the partition that KafkaConstants.calculatePartition gives for
        // the employee id.
        assertEquals(KafkaConstants.calculatePartition(employeeId), records.get(0).partition());
        var sent = JSON.parseObject(records.get(0).value());
        assertEquals(List.of("SignIn", "Station", stationId, "[{\"path\":\"/photos/1.jpg\"}]", "{\"temperature\":\"36.5\"}"),
                List.of(sent.getString("recordStatus"), sent.getString("referenceType"), sent.getString("referenceNumber"), sent.getString("attachments"),
                        sent.getString("extendJsonInfo")));

        // The commit takes the raw JSON values. The row then shows status 0 for SignIn,
        // reference_type 1 for Station, lon_lat built from the request's 37.87/112.55, and the
        // employee document's duty status becomes SignIn.
        attendances.batchCommit(listOf(records.get(0).value()));
        assertEquals(List.of(List.of(0, 1, "user-" + employeeId, "Name " + employeeId, "Station " + stationId, "Project P", "{\"lat\":37.87,\"lon\":112.55}", 1)),
                rows("SELECT status, reference_type, tenant_user_id, name, security_station_name, project_name, lon_lat, calculated_resource_type"
                        + " FROM tenant_employee_attendance_records WHERE tenant_employee_id = ?", employeeId));
        assertEquals("SignIn", employeeDocuments.findById(employeeId).orElseThrow().getDutyStatus());

        // A caller in the same organization, which the advanced, group and detail searches run as.
        var caller = user(unique("att-caller"), organizationId, null);
        var search = new AttendanceSearchRequest();
        search.setSearchModel(AttendanceSearchRequest.SearchModel.AdvanceSearch);
        search.setName("Name " + employeeId);
        // One sign-in and no sign-out give counts 1 and 0 for the employee at that station.
        var found = as(caller, () -> attendances.search(search));
        assertEquals(List.of(List.of(employeeId, "Station " + stationId, 1, 0)), found.getData().stream()
                .map(record -> List.<Object>of(record.getTenantEmployeeId(), record.getSecurityStationName(), record.getSignInCount(), record.getSignOutCount()))
                .toList());

        var groupSearch = new AttendanceGroupSearchRequest();
        groupSearch.setCompanyName("Company " + organizationId);
        // The group search by company name finds exactly one group, holding the one record.
        var groups = as(caller, () -> attendances.search(groupSearch));
        assertEquals(1L, groups.getTotalCount());
        var group = groups.getData().iterator().next();
        assertEquals(List.of(employeeId, "SC-" + employeeId, "0", 1), List.of(group.getEmployeeId(), group.getSecurityCertificateNo(),
                group.getRecordStatusContactValue(), group.getCountOfRecords()));

        var detailSearch = new AttendanceGroupDetailSearchRequest();
        detailSearch.setEmployeeId(employeeId);
        var detail = as(caller, () -> attendances.search(detailSearch)).getData().iterator().next();
        assertEquals(List.of(stationId, RecordStatus.SignIn, "Depart " + organizationId), List.of(detail.getSecurityStationId(), detail.getStatus(),
                detail.getSecurityDepartName()));

        // Today's records for the employee, first page of ten.
        var mine = attendances.searchMyRecords(MyAttendanceSearchRequest.create(AttendanceSearchModel.Today, employeeId, 1, 10));
        assertEquals(List.of(RecordStatus.SignIn), mine.stream().map(record -> record.getOperatorType()).toList());

        var byStation = new AttendanceSearchByTypeRequest();
        byStation.setReferenceType(ReferenceType.Station);
        byStation.setReferenceNumber(stationId);
        // Searching by station type and number returns the record with the coordinates from the
        // request.
        var atStation = List.copyOf(attendances.search(byStation));
        assertEquals(List.of(employeeId, 37.87, 112.55), List.of(atStation.get(0).getTenantEmployeeId(), atStation.get(0).getLatitude(), atStation.get(0).getLongitude()));

        var today = LocalDate.now().toString();
        // As the employee itself, the range from yesterday to today contains the one sign-in.
        var myDay = as(user(employeeId, organizationId, null), () -> attendances.getByDay(LocalDate.now().minusDays(1).toString(), today));
        assertEquals(List.of("SignIn"), myDay.stream().map(record -> record.getRecordStatus()).toList());
        assertTrue(attendances.checkIfEnableFaceValidation(), "face validation is on unless the system setting turns it off");

        // Ages only the recent copies by four days, so that cleanRecentlyRecords deletes them
        // while the full record stays.
        jdbcTemplate.update("UPDATE tenant_employee_attendance_recent_records SET created_time = created_time - INTERVAL 4 DAY WHERE organization_id = ?", organizationId);
        assertTrue(attendances.cleanRecentlyRecords() >= 1);
        assertEquals(List.of(List.of(0, 1)), rows("SELECT (SELECT COUNT(*) FROM tenant_employee_attendance_recent_records WHERE tenant_employee_id = ?),"
                + " (SELECT COUNT(*) FROM tenant_employee_attendance_records WHERE tenant_employee_id = ?)", employeeId, employeeId), "only the recent copy is cleaned");

        // An empty station number finds no station and fails with NoFoundTenantException.
        assertThrows(NoFoundTenantException.class, () -> attendances.validate(request(employeeId, ReferenceType.Station, "")));
    }

    /**
     * Every request is a SignIn at the same coordinates, which is why the validation, the message
     * and lon_lat all show 37.87 and 112.55.
     */
    static AttendanceValidationRequest request(String employeeId, ReferenceType referenceType, String referenceNumber) {
        return AttendanceValidationRequest.create(employeeId, RecordStatus.SignIn, referenceType, referenceNumber, "on time", "Gate 1", 37.87, 112.55, null);
    }
}

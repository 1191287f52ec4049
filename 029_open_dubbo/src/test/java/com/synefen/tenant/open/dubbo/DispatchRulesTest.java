/*
 * Checks rules that several jobs rely on. These are attendance validation with its station cache
 * and face-validation setting, roll-call status and type bit flags with the automatic cancel, and
 * the evaluation of closed rooms from their callback logs. Rows go in through jdbcTemplate and
 * documents through the repositories, all tied to organizationId. Providers are called through
 * reference(...), some inside as(...) for a user of the organization. Cleanup removes the system
 * setting key, clears the cached face-validation flag and deletes the station, roll-call, room,
 * room-user and callback rows, so nothing carries over to other tests.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.domains.components.HotCacheManager;
import com.synefen.tenant.open.domains.dtos.SystemSettingDTO;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import com.synefen.tenant.open.jdks.AttendanceRpcProvider;
import com.synefen.tenant.open.jdks.HotCacheRpcProvider;
import com.synefen.tenant.open.jdks.RollCallEmployeeReaderRpcProvider;
import com.synefen.tenant.open.jdks.RollCallWriterRpcProvider;
import com.synefen.tenant.open.jdks.TencentCallbackLogRpcProvider;
import com.synefen.tenant.open.jdks.requests.AttendanceValidationRequest;
import com.synefen.tenant.open.jdks.requests.HotCacheRequest;
import com.synefen.tenant.open.jdks.requests.RollCallAutoCancelEmployeeRequest;
import com.synefen.tenant.open.jdks.requests.RollCallEmployeeSearchRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules the attendance, roll-call and room jobs rest on: attendance validation, roll-call status flags, call group evaluation
 */
class DispatchRulesTest extends DispatchTestSupport {
    /**
     * Holds the system setting JSON that the face-validation check reads.
     */
    @Autowired
    StringRedisTemplate redisTemplate;
    @Autowired
    RdCompanyDocumentRepository companies;

    final String organizationId = unique("rule-org");
    /**
     * Every room made by room() is recorded here so cleanup can also remove its users and callback
     * logs.
     */
    final List<Long> roomIds = new ArrayList<>();
    /**
     * Counter behind the roll-call ids organizationId-0, organizationId-1 and so on.
     */
    int rollCallEmployees;

    @AfterEach
    void cleanUp() {
        redisTemplate.delete(SystemSettingDTO.CACHE_KEY);
        // Resetting the cached flag to null, as the test does after writing the setting, makes the
        // next check read the setting again instead of a value cached by this test.
        HotCacheManager.put(HotCacheManager.CacheDataType.EnableFaceValidation, "FACE_VALIDATION_SETTING", null);
        jdbcTemplate.update("DELETE FROM rd_security_station_summary WHERE organization_id = ?", organizationId);
        jdbcTemplate.update("DELETE FROM vga_roll_call_employees WHERE action_organization_id = ?", organizationId);
        jdbcTemplate.update("DELETE FROM vga_roll_call_employee_histories WHERE called_employee_id LIKE CONCAT(?, '%')", organizationId);
        for (Long roomId : roomIds) {
            jdbcTemplate.update("DELETE FROM vga_rooms WHERE id = ?", roomId);
            jdbcTemplate.update("DELETE FROM vga_room_users WHERE room_id = ?", roomId);
            // The callback logs hold the room id as text, so it is passed as a string.
            jdbcTemplate.update("DELETE FROM tencent_callback_logs WHERE room_id = ?", String.valueOf(roomId));
        }
    }

    /**
     * The organization gets three stations: two with a range of 100, one of which also has 0601 as
     * its last argument, and one with no range. Comon, spelled as in the enum, is a sign-in away
     * from any station: range 0.0, limit ignored and no id.
     */
    @Test
    void attendanceValidation() {
        var attendances = reference(AttendanceRpcProvider.class);
        var employeeId = unique("rule-emp");
        var station = station(organizationId, 100.0, null);
        var communityPolicing = station(organizationId, 100.0, "0601");
        var noRange = station(organizationId, null, null);

        assertFalse(attendances.validate(request(employeeId, ReferenceType.Station, station)).isIgnoredPerformRangeLimited());
        assertTrue(attendances.validate(request(employeeId, ReferenceType.Station, communityPolicing)).isIgnoredPerformRangeLimited(),
                "a community policing team signs in anywhere");
        assertThrows(NoAllowedTenantException.class, () -> attendances.validate(request(employeeId, ReferenceType.Station, noRange)),
                "a station without a perform range takes no sign-in");
        assertThrows(NoFoundTenantException.class, () -> attendances.validate(request(employeeId, ReferenceType.Station, unique("rule-station"))));
        var common = attendances.validate(request(employeeId, ReferenceType.Comon, null));
        assertEquals(List.of(0.0, true), List.of(common.getPerformRange(), common.isIgnoredPerformRangeLimited()), "a sign-in that is not at a station");
        assertNull(common.getId());

        // The range changes only in the document. Validation keeps returning the cached 100 until
        // the hot cache refresh for this station makes it 300.
        var document = stations.findById(station).orElseThrow();
        document.setPerformRange(300.0);
        stations.save(document);
        assertEquals(100.0, attendances.validate(request(employeeId, ReferenceType.Station, station)).getPerformRange(), "a station's validation is kept");
        reference(HotCacheRpcProvider.class).refresh(HotCacheRequest.create(HotCacheRequest.CacheCategory.Station, listOf(station)));
        assertEquals(300.0, attendances.validate(request(employeeId, ReferenceType.Station, station)).getPerformRange());

        // Both steps are needed: the setting is written first, then the cached flag is cleared, so
        // that the check reads false.
        redisTemplate.opsForValue().set(SystemSettingDTO.CACHE_KEY, "{\"enableFaceValidation\":false}");
        HotCacheManager.put(HotCacheManager.CacheDataType.EnableFaceValidation, "FACE_VALIDATION_SETTING", null);
        assertFalse(attendances.checkIfEnableFaceValidation(), "the system setting turns face validation off");
        assertFalse(attendances.validate(request(employeeId, ReferenceType.Comon, null)).isEnableFaceValidation());
    }

    /**
     * Ids sort in creation order: success is organizationId-0, failed -1, supervised -2, expired
     * -3 and waiting -4, which is why the expected lists follow that order. With ten or more rows,
     * text sorting would put -10 before -2. supervised alone has two status bits and call type 3,
     * and it is the only row found by DispatchInit or by the Dispatch type.
     */
    @Test
    void rollCallStatusFlags() {
        var success = rollCallEmployee(1, RollCallStatus.RollCallSuccess.getValue(), 0);
        var failed = rollCallEmployee(1, RollCallStatus.RollCallFailed.getValue(), 0);
        var supervised = rollCallEmployee(3, RollCallStatus.RollCallSuccess.getValue() | RollCallStatus.DispatchInit.getValue(), 0);
        var expired = rollCallEmployee(1, RollCallStatus.RollCallInit.getValue(), 10);
        var waiting = rollCallEmployee(1, RollCallStatus.RollCallInit.getValue(), 0);

        assertEquals(List.of(success, supervised), search(listOf(RollCallStatus.RollCallSuccess), null), "a status is one bit of the status flags");
        assertEquals(List.of(supervised), search(listOf(RollCallStatus.DispatchInit), null));
        assertEquals(List.of(failed, expired, waiting), search(listOf(RollCallStatus.RollCallFailed, RollCallStatus.RollCallInit), null),
                "several statuses: any of them");
        assertEquals(List.of(supervised), search(null, listOf(RollCallType.Dispatch)), "the call types are bits too");

        var cancelled = reference(RollCallWriterRpcProvider.class).dispatch(RollCallAutoCancelEmployeeRequest.create(RollCallStatus.RollCallInit));
        // The request names no organization, so the count is only bounded below rather than
        // checked exactly.
        assertTrue(cancelled.getCountOfCancelled() >= 1);
        // expired, whose last action was 10 minutes ago, becomes status 4 with a note. waiting,
        // whose last action is now, keeps status 1 and no note, which IFNULL shows as '-'.
        assertEquals(List.of(List.of(expired, 4, "自动点名失败"), List.of(waiting, 1, "-")), rows("SELECT id, status, IFNULL(last_roll_call_status_changed_note, '-')"
                + " FROM vga_roll_call_employees WHERE id IN (?, ?) ORDER BY id", expired, waiting), "a roll call unanswered for three minutes fails");
    }

    /**
     * rooms closed on Tencent's side: one whose users talked by video, one without audio or video, one nobody joined,
     * one that is not dismissed yet
     */
    @Test
    void callGroupEvaluation() {
        var company = new RdCompanyDocument();
        company.setId(organizationId);
        company.setOrganizationId(organizationId);
        company.setInstitutional("0201");
        companies.save(company);
        // The same base time is passed to the callback helper for every room, so the four rooms
        // differ only in their events and users.
        long start = System.currentTimeMillis() + 60_000;
        // Each event type is paired with the user at the same position, so both lists must have
        // the same length.
        var talked = room(start, List.of(101, 103, 201, 202, 104, 102), List.of("s", "c", "s", "s", "c", "s"));
        var silent = room(start, List.of(101, 103, 104, 102), List.of("s", "c", "c", "s"));
        var unanswered = room(start, List.of(101, 203, 204, 102), List.of("s", "s", "s", "s"));
        var open = room(start, List.of(101, 103, 201), List.of("s", "c", "s"));

        // All four rooms are evaluated in a single execute call.
        reference(TencentCallbackLogRpcProvider.class).execute(RoomProvidersTest.calculate(talked, silent, unanswered, open));
        assertEquals(List.of(List.of(1, "完成")), roomResult(talked));
        assertEquals(List.of(List.of(1, "该房间未开始音视频的调度")), roomResult(silent));
        assertEquals(List.of(List.of(1, "该房间未有人员参与进来")), roomResult(unanswered));
        // open had three callbacks, and all three remain, with processed status 2 at most.
        assertEquals(List.of(List.of(2, 3)), rows("SELECT MAX(processed_status), COUNT(*) FROM tencent_callback_logs WHERE room_id = ?", String.valueOf(open)),
                "a room without its dismissal is marked in error, with its logs");
    }

    /**
     * a closed room of the organization with its sponsor ("s") and one invited user ("c"), and its callbacks
     */
    long room(long start, List<Integer> eventTypes, List<String> users) {
        // Inserted as already closed and with processed status 0, and recorded in roomIds for
        // cleanup.
        long roomId = newId();
        roomIds.add(roomId);
        jdbcTemplate.update("INSERT INTO vga_rooms (id, organization_id, is_tencent_closed, processed_status) VALUES (?, ?, 1, 0)", roomId, organizationId);
        // Only two users exist per room: the sponsor s and the invited c. Their remote ids are
        // roomId-s and roomId-c, the same ids the callbacks are mapped to below.
        for (String user : List.of("s", "c")) {
            jdbcTemplate.update("INSERT INTO vga_room_users (id, room_id, employee_id, employee_name, organization_id, tencent_user_id, is_sponsor, created_time)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, NOW(3))", newId(), roomId, organizationId + "-" + user, "Name " + user, organizationId,
                    roomId + "-" + user, user.equals("s"));
        }
        RoomProvidersTest.callbacks(roomId, start, eventTypes, users.stream().map(user -> roomId + "-" + user).toList());
        return roomId;
    }

    List<List<Object>> roomResult(long roomId) {
        return rows("SELECT processed_status, last_processed_result FROM vga_rooms WHERE id = ?", roomId);
    }

    /**
     * called_employee_id equals the id, so the history cleanup by organizationId prefix matches
     * it. last_action_time is minutesAgo minutes before now, e.g. 10 minutes for the expired row.
     */
    String rollCallEmployee(int callType, int status, int minutesAgo) {
        var id = organizationId + "-" + rollCallEmployees++;
        jdbcTemplate.update("INSERT INTO vga_roll_call_employees (id, roll_call_id, called_employee_id, action_organization_id, call_type, status, created_time,"
                + " last_action_time) VALUES (?, 1, ?, ?, ?, ?, NOW(3), NOW(3) - INTERVAL ? MINUTE)", id, id, organizationId, callType, status, minutesAgo);
        return id;
    }

    /**
     * Each call runs as a new user of the organization without a device number. The ids are sorted
     * so that the comparison does not depend on the provider's order.
     */
    List<String> search(List<RollCallStatus> statuses, List<RollCallType> types) {
        var request = new RollCallEmployeeSearchRequest();
        request.setCallStatuses(statuses);
        request.setCallTypes(types);
        return as(user(unique("rule-officer"), organizationId, null), () -> reference(RollCallEmployeeReaderRpcProvider.class).search(request)).stream()
                .map(record -> record.getCalledEmployeeId()).sorted().toList();
    }

    /**
     * Fixed coordinates and sign-in status; only the employee, reference type and reference number
     * vary between calls.
     */
    static AttendanceValidationRequest request(String employeeId, ReferenceType referenceType, String referenceNumber) {
        return AttendanceValidationRequest.create(employeeId, RecordStatus.SignIn, referenceType, referenceNumber, null, null, 37.87, 112.55, null);
    }
}

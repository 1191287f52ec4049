/*
 * Runs one room through the room provider, the notify provider and the Tencent callback log
 * provider in sequence. It covers creation for a roll call, the announcement record on TOPIC and
 * the invitation message, inviting and removing a user, and closing the room. It then stores six
 * callbacks and calculates them into the room's result. Each step reads the state left by the
 * previous one, so the order inside the test matters. Created room ids are collected in roomIds so
 * cleanUp can delete each room with its users and callback logs.
 */
package com.synefen.tenant.open.dubbo;

import com.alibaba.fastjson.JSON;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.synefen.tenant.open.infrastructures.enums.NotifyMessageType;
import com.synefen.tenant.open.jdks.NotifyMessageRpcProvider;
import com.synefen.tenant.open.jdks.RoomRpcProvider;
import com.synefen.tenant.open.jdks.TencentCallbackLogRpcProvider;
import com.synefen.tenant.open.jdks.requests.CreateRoomWriterRpcRequest;
import com.synefen.tenant.open.jdks.requests.InviteRoomUsersWriterRpcRequest;
import com.synefen.tenant.open.jdks.requests.TencentCalculateCallLogRequest;
import com.synefen.tenant.open.jdks.requests.TencentCallbackRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A dispatch room: created with its users, users invited and removed, closed; then Tencent's callbacks of the room
 * stored and evaluated into the room's call group
 */
class RoomProvidersTest extends DispatchTestSupport {
    /**
     * Topic on which a roll-call room announces its employees, one record keyed by the roll-call
     * id.
     */
    static final String TOPIC = "dispatch.roll.call.room.employee.topic-v2";

    @Autowired
    RdCompanyDocumentRepository companies;

    /**
     * A fresh organization for each test instance, so rows in the shared tables can be matched and
     * removed per run.
     */
    final String organizationId = unique("room-org");
    /**
     * Filled as rooms are created; cleanUp walks this list, so any room a test makes must be added
     * here.
     */
    final List<Long> roomIds = new ArrayList<>();

    /**
     * room numbers count per day in Redis; a database kept from a run that stopped midway, with Redis since restarted,
     * holds the numbers that will be handed out again
     */
    @BeforeEach
    void removeRoomsOfEarlierRuns() {
        // Room users go first because they are found through vga_rooms; the pattern covers every
        // room-org organization, including those of earlier runs.
        jdbcTemplate.update("DELETE FROM vga_room_users WHERE room_id IN (SELECT id FROM vga_rooms WHERE organization_id LIKE 'room-org-%')");
        jdbcTemplate.update("DELETE FROM vga_rooms WHERE organization_id LIKE 'room-org-%'");
    }

    @AfterEach
    void cleanUp() {
        for (Long roomId : roomIds) {
            jdbcTemplate.update("DELETE FROM vga_rooms WHERE id = ?", roomId);
            jdbcTemplate.update("DELETE FROM vga_room_users WHERE room_id = ?", roomId);
            // Callback logs store the room id as a string, so the numeric id is converted before
            // matching.
            jdbcTemplate.update("DELETE FROM tencent_callback_logs WHERE room_id = ?", String.valueOf(roomId));
        }
        jdbcTemplate.update("DELETE FROM tenant_user_views WHERE id LIKE CONCAT('user-', ?, '%')", organizationId);
        // Removes the roll-call employee row the test inserts by hand to drive removeUser.
        jdbcTemplate.update("DELETE FROM vga_roll_call_employees WHERE called_organization_id = ?", organizationId);
    }

    @Test
    void roomFromCreationToItsEvaluatedCalls() throws InterruptedException {
        var rooms = reference(RoomRpcProvider.class);
        var sponsor = employee(organizationId + "-s", organizationId);
        var callee = employee(organizationId + "-c", organizationId);
        var invitee = employee(organizationId + "-i", organizationId);
        // Only the callee and invitee get cid rows; the sponsor has none, which the stored room
        // users reflect below.
        jdbcTemplate.update("INSERT INTO tenant_user_views (id, cid) VALUES (?, 'cid-c'), (?, 'cid-i')", callee.getTenantUserId(), invitee.getTenantUserId());
        // The caller acts as the sponsor, carrying the sponsor's Tencent user id.
        var caller = user(sponsor.getId(), organizationId, "tencent-s");
        var rollCallId = unique("room-roll-call");

        // createRequest marks the room as a video room that references the roll call by its id.
        var created = as(caller, () -> rooms.create(createRequest(rollCallId, roomUser(sponsor.getId(), "tencent-s", true), roomUser(callee.getId(), "tencent-c", false))));
        long roomId = created.getId();
        roomIds.add(roomId);
        assertEquals(List.of(List.of(sponsor.getId(), true), List.of(callee.getId(), false)),
                created.getRoomUsers().stream().map(user -> List.<Object>of(user.getEmployeeId(), user.isSponsor())).toList());
        assertEquals("cid-c", created.getRoomUsers().stream().filter(user -> !user.isSponsor()).findFirst().orElseThrow().getCid());
        // The room is stored as activated and owned by the sponsor; the two enums from
        // createRequest are stored as 2 and 1, and processing starts at 0.
        assertEquals(List.of(List.of(organizationId, sponsor.getId(), true, 2, rollCallId, 1, 0)),
                rows("SELECT organization_id, employee_id, is_activated, reference_type, reference_number, communicated_type, processed_status FROM vga_rooms WHERE id = ?", roomId));
        // Ordered by is_sponsor so the callee comes first; the sponsor, with no view row, is
        // stored with the literal cid '-'.
        assertEquals(List.of(List.of(callee.getId(), "cid-c", false), List.of(sponsor.getId(), "-", true)),
                rows("SELECT employee_id, cid, is_sponsor FROM vga_room_users WHERE room_id = ? ORDER BY is_sponsor", roomId));

        var sent = records(TOPIC, rollCallId);
        assertEquals(1, sent.size(), "a roll-call room is announced by its roll call");
        // The expected partition comes from the roll-call id's hash modulo 3, made non-negative: a
        // hash of -7 gives -7 % 3 = -1, so partition 1.
        assertEquals(Math.abs(rollCallId.hashCode() % 3), sent.get(0).partition());
        // The record's employeeIds list the sponsor first, then the callee, in the order the users
        // were given.
        assertEquals(List.of(sponsor.getId(), callee.getId()), JSON.parseObject(sent.get(0).value()).getJSONArray("employeeIds").toJavaList(String.class));

        var messages = reference(NotifyMessageRpcProvider.class);
        var invitations = List.copyOf(messages.getInstantMessages(listOf(callee.getId(), sponsor.getId())));
        // Both ids are asked for, but only the callee has a message.
        assertEquals(1, invitations.size(), "the invited user gets a message, the sponsor none");
        assertEquals(NotifyMessageType.Dispatch, invitations.get(0).getType());
        // The content is a map whose roomNo holds the room id as a string.
        assertEquals(String.valueOf(roomId), ((Map<?, ?>) invitations.get(0).getContent()).get("roomNo"));
        // The sponsor confirms a message addressed to the callee; it must stay until its own
        // recipient confirms it.
        messages.doConfirm(sponsor.getId(), listOf(invitations.get(0).getId()));
        assertEquals(1, messages.getInstantMessages(listOf(callee.getId())).size(), "another user's confirmation leaves the message");
        messages.doConfirm(callee.getId(), listOf(invitations.get(0).getId()));
        assertTrue(messages.getInstantMessages(listOf(callee.getId())).isEmpty());

        var invite = new InviteRoomUsersWriterRpcRequest();
        var inviteUser = new InviteRoomUsersWriterRpcRequest.InviteRoomUserRequest();
        inviteUser.setEmployeeId(invitee.getId());
        inviteUser.setOrganizationId(organizationId);
        inviteUser.setTencentUserId("tencent-i");
        invite.setRoomUsers(listOf(inviteUser));
        var invited = as(caller, () -> rooms.inviteUsers(roomId, invite));
        // The invitee's name and cid come back filled in, although the request carried only ids
        // and a Tencent user id.
        assertEquals(List.of(List.of(invitee.getId(), "Name " + invitee.getId(), "cid-i")),
                invited.getRoomUsers().stream().map(user -> List.of(user.getEmployeeId(), user.getEmployeeName(), user.getCid())).toList());
        assertEquals(3, rooms.get(roomId).getRoomUsers().size());

        var rollCallEmployeeId = unique("room-rce");
        // removeUser takes a roll-call employee id, so a row is inserted linking the invitee's
        // Tencent user id to this organization.
        jdbcTemplate.update("INSERT INTO vga_roll_call_employees (id, called_employee_id, called_tencent_user_id, called_organization_id) VALUES (?, ?, 'tencent-i', ?)",
                rollCallEmployeeId, invitee.getId(), organizationId);
        rooms.removeUser(roomId, rollCallEmployeeId);
        // The room user is kept with status 0 rather than deleted, and get then lists only the
        // remaining 2 users.
        assertEquals(List.of(List.of(0)), rows("SELECT status FROM vga_room_users WHERE room_id = ? AND tencent_user_id = 'tencent-i'", roomId));
        assertEquals(2, rooms.get(roomId).getRoomUsers().size());

        // Another organization's user gets NoFoundTenantException: the room is not found outside
        // its own organization.
        assertThrows(NoFoundTenantException.class, () -> as(user(unique("room-other"), unique("room-org"), null), () -> rooms.close(roomId)),
                "only the organization that created the room closes it");
        as(caller, () -> rooms.close(roomId));
        assertFalse(rooms.get(roomId).isActivated());
        // Closing clears is_activated and sets leave_time.
        assertEquals(List.of(List.of(false, 1)), rows("SELECT is_activated, leave_time IS NOT NULL FROM vga_rooms WHERE id = ?", roomId));

        // The company document is saved before the callbacks and the calculation.
        company(organizationId);
        long start = System.currentTimeMillis();
        // Six callbacks spaced one second apart, each paired with the user at the same position in
        // the second list.
        callbacks(roomId, start, List.of(101, 103, 201, 202, 104, 102), List.of("tencent-s", "tencent-c", "tencent-s", "tencent-s", "tencent-c", "tencent-s"));
        // All six are stored and none is processed yet.
        assertEquals(List.of(List.of(6, 0)), rows("SELECT COUNT(*), MAX(processed_status) FROM tencent_callback_logs WHERE room_id = ?", String.valueOf(roomId)));

        // Set directly in the database; the room only becomes ready for calculation once this flag
        // is set.
        jdbcTemplate.update("UPDATE vga_rooms SET is_tencent_closed = 1 WHERE id = ?", roomId);
        assertTrue(rooms.getReadyForCalculatedRoomIds(10000).contains(roomId), "closed on Tencent's side, waiting to be calculated");
        reference(TencentCallbackLogRpcProvider.class).execute(calculate(roomId));
        // DISTINCT folds the six logs into one row, so each log ends with status 1 and the same
        // result text.
        assertEquals(List.of(List.of(1, "完成")), rows("SELECT DISTINCT processed_status, last_processed_result FROM tencent_callback_logs WHERE room_id = ?",
                String.valueOf(roomId)));
        assertEquals(List.of(List.of(1, "完成")), rows("SELECT processed_status, last_processed_result FROM vga_rooms WHERE id = ?", roomId));
        // Once calculated, the room drops out of the ready list.
        assertFalse(rooms.getReadyForCalculatedRoomIds(10000).contains(roomId));
    }

    /**
     * Builds a video room request that references a roll call; the users are passed in as given.
     */
    static CreateRoomWriterRpcRequest createRequest(String rollCallId, CreateRoomWriterRpcRequest.RoomUserRequest... users) {
        var request = new CreateRoomWriterRpcRequest();
        request.setRoomUsers(listOf(users));
        request.setCommunicatedType(CommunicatedType.Video);
        request.setReferenceType(DispatchReasonType.RollCall);
        request.setReferenceNumber(rollCallId);
        request.setDeskType(DeskType.Normal);
        return request;
    }

    /**
     * Every room user is placed in the test's organization.
     */
    CreateRoomWriterRpcRequest.RoomUserRequest roomUser(String employeeId, String tencentUserId, boolean sponsor) {
        var user = new CreateRoomWriterRpcRequest.RoomUserRequest();
        user.setOrganizationId(organizationId);
        user.setEmployeeId(employeeId);
        user.setTencentUserId(tencentUserId);
        user.setSponsor(sponsor);
        return user;
    }

    /**
     * the caller's company, which decides who pays
     */
    void company(String organizationId) {
        var company = new RdCompanyDocument();
        company.setId(organizationId);
        company.setOrganizationId(organizationId);
        company.setName("Company " + organizationId);
        company.setInstitutional("0201");
        // Institutional code and name are fixed values; only the ids vary per run.
        companies.save(company);
    }

    /**
     * Tencent's callbacks of a room, one a second from the start: event types and their users
     */
    static void callbacks(long roomId, long start, List<Integer> eventTypes, List<String> users) {
        var callbacks = reference(TencentCallbackLogRpcProvider.class);
        for (int index = 0; index < eventTypes.size(); index++) {
            // Event times are spaced 1000 ms apart from the start: index 0 gets start+1000, index
            // 5 gets start+6000.
            var info = new HashMap<String, Object>(Map.of("RoomId", String.valueOf(roomId), "UserId", users.get(index), "EventMsTs", start + 1000L * (index + 1)));
            // The event group is the event type divided by 100 with integer division: 101 gives 1
            // and 202 gives 2. CallbackTs equals the event time.
            callbacks.create(TencentCallbackRequest.create(new HashMap<>(Map.of("EventGroupId", eventTypes.get(index) / 100, "EventType", eventTypes.get(index),
                    "CallbackTs", start + 1000L * (index + 1), "EventInfo", info, "SdkAppId", "1400000001"))));
        }
    }

    static TencentCalculateCallLogRequest calculate(Long... roomIds) {
        var request = new TencentCalculateCallLogRequest();
        // Collects the given room ids into one request, so one call can calculate several rooms.
        request.setRoomIds(listOf(roomIds));
        return request;
    }
}

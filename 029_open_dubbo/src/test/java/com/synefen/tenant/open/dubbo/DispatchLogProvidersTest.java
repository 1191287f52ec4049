/*
 * Exercises the call-log writers, which take a fastjson string of an entity and store it, the log
 * search provider in its several request shapes, and the content-follow writer used by dispatch
 * desks. The first test flushes a log and its detail, then searches them as a desk, as other users
 * and without a user. The second test follows and unfollows an employee as a desk and checks both
 * the employee document and the follow row. Every row is tied to organizationId, which the cleanup
 * uses to delete them after each test.
 */
package com.synefen.tenant.open.dubbo;

import com.alibaba.fastjson.JSON;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogEntity;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.synefen.tenant.open.jdks.DeviceCommunicatedLogDetailWriterRpcProvider;
import com.synefen.tenant.open.jdks.DeviceCommunicatedLogWriterRpcProvider;
import com.synefen.tenant.open.jdks.DispatchLogRpcProvider;
import com.synefen.tenant.open.jdks.TenantContentFollowWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.DispatchContentFollowRequest;
import com.synefen.tenant.open.jdks.requests.DispatchLogDetailSearchRequest;
import com.synefen.tenant.open.jdks.requests.DispatchLogSearchRequest;
import com.synefen.tenant.open.jdks.requests.MyDispatchLogRecordRequest;
import com.synefen.tenant.open.jdks.requests.SponsorDispatchLogSearchRequest;

import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Call logs synchronised from their topics and searched; the contents a dispatch desk follows
 */
class DispatchLogProvidersTest extends DispatchTestSupport {
    /**
     * A new value for each test, since JUnit by default creates a fresh instance of the class for
     * every test method.
     */
    final String organizationId = unique("log-org");

    @AfterEach
    void cleanUp() {
        jdbcTemplate.update("DELETE FROM device_communicated_logs WHERE called_domain_id = ?", organizationId);
        jdbcTemplate.update("DELETE FROM device_communicated_log_details WHERE called_domain_id = ?", organizationId);
        // Follow rows are matched by prefix because the followed employee's id starts with
        // organizationId.
        jdbcTemplate.update("DELETE FROM tenant_content_follows WHERE content_follow_id LIKE CONCAT(?, '%')", organizationId);
    }

    @Test
    void callLogsFromTheirTopicsToTheSearches() {
        var caller = unique("log-caller");
        var callee = unique("log-callee");
        long roomId = newId();
        var begin = Timestamp.valueOf("2024-03-01 10:00:00");
        var end = Timestamp.valueOf("2024-03-01 10:02:30");
        // The caller device number built here is the one given to the desk user below, and the
        // desk's searches find the call through it.
        var log = DeviceCommunicatedLogEntity.create(DeskType.Normal, newId(), roomId + "_" + organizationId, begin, end, CommunicatedType.Video, caller,
                "Caller", "Caller Company", roomId, "tencent-" + caller, organizationId, "depart-1", 3, 24, "Called Company", roomId,
                DispatchReasonType.Normal, null, true, "0201");
        var detail = new DeviceCommunicatedLogDetailEntity();
        detail.setPkId(newId());
        detail.setId(unique("detail"));
        detail.setDeviceCommunicatedLogId(log.getId());
        detail.setRoomId(roomId);
        detail.setCommunicatedType(CommunicatedType.Video);
        detail.setCallerUserId(caller);
        detail.setCallerUserName("Caller");
        detail.setCallerCompanyName("Caller Company");
        detail.setCalledDomainId(organizationId);
        detail.setCalledUserId(callee);
        detail.setCalledUserName("Callee");
        detail.setCalledDeviceNo("tencent-" + callee);
        detail.setBeginTime(begin);
        detail.setEndTime(end);
        detail.setPoints(24);

        var logs = reference(DeviceCommunicatedLogWriterRpcProvider.class);
        var details = reference(DeviceCommunicatedLogDetailWriterRpcProvider.class);
        // Flushing the same id again after changing points updates the stored row, so there is one
        // row with 30 rather than two.
        logs.flush(JSON.toJSONString(log));
        log.setPoints(30);
        logs.flush(JSON.toJSONString(log));
        details.flush(JSON.toJSONString(detail));
        assertEquals(List.of(List.of(log.getId(), 30, 3, 1)),
                rows("SELECT id, points, dispatch_time_in_minutes, communicated_type FROM device_communicated_logs WHERE called_domain_id = ?", organizationId),
                "synchronised again: updated");
        assertEquals(List.of(List.of(detail.getId(), log.getId())),
                rows("SELECT id, device_communicated_log_id FROM device_communicated_log_details WHERE called_domain_id = ?", organizationId));

        var dispatchLogs = reference(DispatchLogRpcProvider.class);
        // The desk user belongs to another organization than the called one, so the link is the
        // device number: the same user id with another device number or none finds nothing below.
        var desk = user(caller, unique("log-desk-org"), "tencent-" + caller);
        var search = new DispatchLogSearchRequest();
        search.setCalledCompanyName("Called");
        var found = as(desk, () -> dispatchLogs.search(search));
        // The call type comes back as display text and the begin time as formatted text.
        assertEquals(List.of(List.of(log.getId(), "视频", "2024-03-01 10:00:00", 30, organizationId)), found.getData().stream()
                .map(item -> List.<Object>of(item.getId(), item.getCommunicatedType(), item.getBeginTime(), item.getPoints(), item.getCalledOrganizationId()))
                .toList(), "a desk sees the calls it made");
        assertEquals(0, as(user(caller, organizationId, "tencent-other"), () -> dispatchLogs.search(search)).getData().size());
        assertEquals(0, as(user(caller, organizationId, null), () -> dispatchLogs.search(search)).getData().size(), "no desk, no calls");

        var detailSearch = new DispatchLogDetailSearchRequest();
        detailSearch.setLogId(log.getId());
        assertEquals(List.of(List.of("Callee", 3, 24)), dispatchLogs.search(detailSearch).getData().stream()
                .map(item -> List.<Object>of(item.getCalledUserName(), item.getDispatchTimeInMinutes(), item.getPoints())).toList());
        // getById returns the log's details, and their ids are the detail's numeric pkId turned
        // into a string, not its string id.
        assertEquals(List.of(String.valueOf(detail.getPkId())), dispatchLogs.getById(log.getId()).stream().map(item -> item.getId()).toList());

        var mine = new MyDispatchLogRecordRequest();
        mine.setEmployeeId(callee);
        assertEquals(List.of(List.of("Caller Company", "视频", 3)), dispatchLogs.search(mine).stream()
                .map(item -> List.<Object>of(item.getCallerCompanyName(), item.getCommunicatedType(), item.getDispatchTime())).toList());

        var sponsored = new SponsorDispatchLogSearchRequest();
        sponsored.setDateFrom(Timestamp.valueOf("2024-03-01 00:00:00"));
        // From and to are both midnight of 1 March, yet the 10:00 call is found, so the upper
        // bound covers the whole day.
        sponsored.setDateTo(Timestamp.valueOf("2024-03-01 00:00:00"));
        assertEquals(List.of(List.of(log.getId(), "视频", 3)), as(desk, () -> dispatchLogs.search(sponsored)).stream()
                .map(item -> List.<Object>of(item.getId(), item.getCommunicatedType(), item.getDispatchTime())).toList(), "the end date is included");

        // An empty payload is rejected with BadTenantException rather than ignored.
        assertThrows(BadTenantException.class, () -> logs.flush(""));
    }

    @Test
    void deskFollowsAnEmployee() {
        var follows = reference(TenantContentFollowWriterRpcProvider.class);
        var employeeId = organizationId + "-followed";
        // Seeds the employee document that the follow writer updates.
        employee(employeeId, organizationId);
        var desk = user(unique("log-desk"), organizationId, "tencent-desk-" + organizationId);

        // Following adds the desk's device number to the employee's followed set and writes one
        // follow row with type 0 and the desk user.
        as(desk, () -> follows.doPatch(DispatchContentFollowRequest.create(ContentFollowType.Employee, employeeId, true)));
        assertEquals(Set.of("tencent-desk-" + organizationId), employeeDocuments.findById(employeeId).orElseThrow().getFollowedDeviceNos());
        assertEquals(List.of(List.of(0, true, desk.getId())),
                rows("SELECT follow_type, is_followed, follow_user_id FROM tenant_content_follows WHERE content_follow_id = ?", employeeId));

        as(desk, () -> follows.doPatch(DispatchContentFollowRequest.create(ContentFollowType.Employee, employeeId, false)));
        // After unfollowing, the set may be empty or null; both count as empty here. The same row
        // is then updated rather than a second one added.
        assertEquals(Set.of(), Optional.ofNullable(employeeDocuments.findById(employeeId).orElseThrow().getFollowedDeviceNos()).orElse(Set.of()));
        assertEquals(List.of(List.of(false, desk.getId(), 1)),
                rows("SELECT is_followed, unfollow_user_id, unfollowed_time IS NOT NULL FROM tenant_content_follows WHERE content_follow_id = ?", employeeId),
                "one record per desk and content");

        assertThrows(ArgumentTenantException.class, () -> as(user(unique("log-user"), organizationId, null),
                () -> follows.doPatch(DispatchContentFollowRequest.create(ContentFollowType.Employee, employeeId, true))), "a user without a desk follows nothing");
    }
}

/*
 * Exercises the roll-call RPC providers end to end against the test database. One test follows a
 * roll call from creation through dispatching its topic records, app replies, a supervised room
 * dispatch and the reader searches. The other creates a roll-call plan, then searches, schedules,
 * updates and deletes it. Both tests share the per-instance organization id, and the cleanup after
 * each test deletes the rows written under it.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.enums.NotifyMessageType;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import com.synefen.tenant.open.jdks.NotifyMessageRpcProvider;
import com.synefen.tenant.open.jdks.RollCallEmployeeReaderRpcProvider;
import com.synefen.tenant.open.jdks.RollCallPlanRpcProvider;
import com.synefen.tenant.open.jdks.RollCallWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.AppReplyRollCallEmployeeStatusRequest;
import com.synefen.tenant.open.jdks.requests.BatchRollCallEmployeeRequest;
import com.synefen.tenant.open.jdks.requests.CreateRollCallRequest;
import com.synefen.tenant.open.jdks.requests.RollCallBatchDispatchRequest;
import com.synefen.tenant.open.jdks.requests.RollCallBatchEmployeeRoomActionRequest;
import com.synefen.tenant.open.jdks.requests.RollCallEmployeeGroupSearchRequest;
import com.synefen.tenant.open.jdks.requests.RollCallEmployeeSearchRequest;
import com.synefen.tenant.open.jdks.requests.RollCallPlanRequest;
import com.synefen.tenant.open.jdks.requests.RollCallPlanSearchRequest;
import com.synefen.tenant.open.jdks.requests.ScheduledRollCallPlanSearchRequest;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A roll call: created for the employees in a scope, its records taken from their topic, employees replying, a supervision;
 * the roll-call records searched; roll-call plans
 */
class RollCallProvidersTest extends DispatchTestSupport {
    /**
     * The two record keys read from this topic are the roll-call id followed by a six-digit
     * sequence, "-000001" and "-000002", one per called employee.
     */
    static final String TOPIC = "dispatch.binlog-cdc.topic.v2.roll_call_record-v2";

    /**
     * JUnit builds a fresh instance for each test method by default, so each test gets its own
     * organization id and the cleanup touches only that test's rows.
     */
    final String organizationId = unique("rc-org");

    @AfterEach
    void cleanUp() {
        // Histories are found through vga_roll_calls, so they must be deleted before the roll
        // calls, or the subquery would match nothing and leave them behind.
        jdbcTemplate.update("DELETE FROM vga_roll_call_employee_histories WHERE roll_call_id IN (SELECT id FROM vga_roll_calls WHERE action_organization_id = ?)",
                organizationId);
        jdbcTemplate.update("DELETE FROM vga_roll_call_employees WHERE action_organization_id = ?", organizationId);
        jdbcTemplate.update("DELETE FROM vga_roll_calls WHERE action_organization_id = ?", organizationId);
        jdbcTemplate.update("DELETE FROM vga_roll_call_plans WHERE action_organization_id = ?", organizationId);
        // Matches ids made of "user-", the organization id and any suffix, which covers the view
        // rows for employees whose ids start with the organization id.
        jdbcTemplate.update("DELETE FROM tenant_user_views WHERE id LIKE CONCAT('user-', ?, '%')", organizationId);
    }

    @Test
    void rollCallFromCreationToReplies() throws InterruptedException {
        var rollCalls = reference(RollCallWriterRpcProvider.class);
        var scope = unique("rc-depart");
        var active = employee(organizationId + "-a", unique("rc-company"), scope);
        var inactive = employee(organizationId + "-b", unique("rc-company"), scope);
        employee(organizationId + "-op", organizationId);
        // Only the active employee gets a view row with a cid, so the dispatch below can reach
        // only that employee and fails the other with status 4.
        jdbcTemplate.update("INSERT INTO tenant_user_views (id, cid) VALUES (?, 'cid-a-1234')", active.getTenantUserId());

        // The operator's last field, "Officer", is the action employee name that the group search
        // returns at the end of the test.
        var operator = CreateRollCallRequest.DoActionOperatorInfo.create(organizationId, "0201", "Police " + organizationId, organizationId + "-op", "Officer");
        var created = rollCalls.create(CreateRollCallRequest.create(listOf(scope), null, null, operator));
        long rollCallId = created.getId();
        // The count is 2 and not 3, because the operator's employee belongs to the organization
        // and not to the scope.
        assertEquals(2, created.getCountOfEmployees());
        assertEquals(List.of(List.of(active.getId(), 1, 1, active.getOrganizationId()), List.of(inactive.getId(), 1, 1, inactive.getOrganizationId())),
                rows("SELECT called_employee_id, call_type, status, payer_organization_id FROM vga_roll_call_employees WHERE roll_call_id = ? ORDER BY called_employee_id", rollCallId),
                "called and paid for by each employee's company: the caller is no payment owner");
        var progress = List.copyOf(rollCalls.getProgressStatus(listOf(rollCallId)));
        // The progress row reports the roll-call id as a string, and nothing is processed before
        // the records are dispatched.
        assertEquals(List.of(String.valueOf(rollCallId), 2, 0), List.of(progress.get(0).getRollCallId(), progress.get(0).getCountOfMembers(),
                progress.get(0).getCountOfProcessed()));

        var records = records(TOPIC, rollCallId + "-000001");
        records.addAll(records(TOPIC, rollCallId + "-000002"));
        // Only the record values are passed on, collected from both keys into one batch.
        rollCalls.dispatch(BatchRollCallEmployeeRequest.create(records.stream().map(record -> record.value()).collect(Collectors.toList())));
        // The active employee takes the cid from its view row, while the other keeps a null cid,
        // shown as "-".
        assertEquals(List.of(List.of(active.getId(), "cid-a-1234", 1), List.of(inactive.getId(), "-", 4)),
                rows("SELECT called_employee_id, IFNULL(called_tenant_user_cid, '-'), status FROM vga_roll_call_employees WHERE roll_call_id = ? ORDER BY called_employee_id", rollCallId),
                "a user who never signed in to the app cannot be called");
        // The successful call leaves an instant message of type RollCall for the active employee.
        assertEquals(NotifyMessageType.RollCall, reference(NotifyMessageRpcProvider.class).getInstantMessages(listOf(active.getId())).iterator().next().getType());

        rollCalls.dispatch(AppReplyRollCallEmployeeStatusRequest.create(rollCallId, listOf(active.getId())));
        rollCalls.dispatch(AppReplyRollCallEmployeeStatusRequest.create(rollCallId, listOf(active.getId())));
        assertEquals(List.of(List.of(2, "已确认")), rows("SELECT status, last_roll_call_status_changed_note FROM vga_roll_call_employees WHERE roll_call_id = ?"
                + " AND called_employee_id = ?", rollCallId, active.getId()), "a second reply changes nothing");
        // The inactive employee's row is in status 4 after the failed call, and replying for it
        // throws instead of changing it.
        assertThrows(BadTenantException.class, () -> rollCalls.dispatch(AppReplyRollCallEmployeeStatusRequest.create(rollCallId, listOf(inactive.getId()))),
                "a failed roll call cannot be confirmed");
        progress = List.copyOf(rollCalls.getProgressStatus(listOf(rollCallId)));
        assertEquals(List.of(2, 2), List.of(progress.get(0).getCountOfMembers(), progress.get(0).getCountOfProcessed()),
                "processed: the failed call and the reply, each once");

        rollCalls.dispatch(RollCallBatchDispatchRequest.create(listOf(RollCallBatchDispatchRequest.RollCallDispatchRequest.create(rollCallId, "room-1",
                listOf(active.getId())))));
        // Status is a bit set: 2 | 8 = 10 keeps the confirmed bit 2 and adds 8 for the dispatch,
        // and call_type moves from 1 to 3.
        assertEquals(List.of(List.of(3, 2 | 8, "room-1")), rows("SELECT call_type, status, last_room_id FROM vga_roll_call_employees WHERE roll_call_id = ?"
                + " AND called_employee_id = ?", rollCallId, active.getId()), "supervised: a dispatch is added to the roll call");
        var action = new RollCallBatchEmployeeRoomActionRequest.RollCallReplyEmployeeRequest();
        action.setRollCallId(rollCallId);
        action.setEmployeeId(active.getId());
        action.setCallStatus(RollCallStatus.DispatchSuccess);
        action.setInstantActiveDocId("Dispatch:room-1:" + active.getId());
        var actions = new RollCallBatchEmployeeRoomActionRequest();
        actions.setItems(listOf(action));
        rollCalls.dispatch(actions);
        // After DispatchSuccess, 2 | 16 = 18: the confirmed bit 2 stays, and 16 takes the place of
        // 8.
        assertEquals(List.of(List.of(2 | 16)), rows("SELECT status FROM vga_roll_call_employees WHERE roll_call_id = ? AND called_employee_id = ?",
                rollCallId, active.getId()));
        // There are four rows and not five, so the duplicate reply wrote no history. History rows
        // use their own codes, 0 or 1 for call type and 1 to 4 for status, instead of the row's
        // bit set.
        assertEquals(List.of(List.of(0, 2), List.of(0, 1), List.of(1, 3), List.of(1, 4)),
                rows("SELECT call_type, status FROM vga_roll_call_employee_histories WHERE roll_call_id = ? ORDER BY id", rollCallId),
                "the histories: failed call, confirmation, supervision started and confirmed");

        var readers = reference(RollCallEmployeeReaderRpcProvider.class);
        var officer = user(organizationId + "-op", organizationId, null);
        var search = new RollCallEmployeeSearchRequest();
        search.setRollCallId(String.valueOf(rollCallId));
        // The officer sees both records, and they are sorted by employee id because the search
        // order is not relied on.
        assertEquals(List.of(List.of(active.getId(), "督导点名", "督导点名成功"), List.of(inactive.getId(), "点名轮询", "点名失败")),
                as(officer, () -> readers.search(search)).stream().map(record -> List.of(record.getCalledEmployeeId(), record.getCallTypeLabel(),
                        record.getCallStatusLabel())).sorted((first, second) -> first.get(0).compareTo(second.get(0))).toList());
        // The supervise department is "depart-" plus the active employee's organization, so only
        // the active employee's record falls inside it.
        var supervisor = ReaderTestSupport.superviseUser(unique("org"), "depart-" + active.getOrganizationId());
        assertEquals(List.of(active.getId()), as(supervisor, () -> readers.search(search)).stream().map(record -> record.getCalledEmployeeId()).toList(),
                "a supervise department sees the records in its departments");
        // The same request is reused, so the roll-call id filter still applies, and the caller
        // below is the inactive employee.
        search.setOnlyForBeingCalledRecord(true);
        assertEquals(List.of(inactive.getId()), as(user(inactive.getId(), inactive.getOrganizationId(), null), () -> readers.search(search)).stream()
                .map(record -> record.getCalledEmployeeId()).toList(), "the roll calls an employee was called in");

        var groupSearch = new RollCallEmployeeGroupSearchRequest();
        groupSearch.setCallTypes(listOf(RollCallType.RollCall));
        var groups = as(officer, () -> readers.search(groupSearch));
        // The single group counts the active employee as a success and the inactive one as a
        // failure.
        assertEquals(List.of(List.of(rollCallId, 1, 1, "Officer")), groups.getData().stream()
                .map(group -> List.<Object>of(group.getRollCallId(), group.getCountOfSuccess(), group.getCountOfFailed(), group.getActionEmployeeName())).toList());

        assertThrows(BadTenantException.class, () -> rollCalls.create(CreateRollCallRequest.create(listOf(scope), null, null, null)),
                "a roll call needs its operator");
    }

    @Test
    void rollCallPlans() {
        var plans = reference(RollCallPlanRpcProvider.class);
        var planner = user(unique("rc-planner"), organizationId, null);
        var name = unique("plan");
        var request = new RollCallPlanRequest();
        request.setName(name);
        request.setBeginDate(Date.valueOf("2024-01-01"));
        request.setEndDate(Date.valueOf("2030-12-31"));
        request.setRepetitiveRules(listOf(RepetitiveRule.Monday, RepetitiveRule.Friday));
        request.setSuperviseDepartId("depart-plan");
        request.setStationTypes(listOf("gate"));
        request.setTimers(listOf(Time.valueOf("18:00:00"), Time.valueOf("08:30:00")));
        as(planner, () -> plans.create(request));

        var search = new RollCallPlanSearchRequest();
        search.setName(name);
        search.setStationTypes(listOf("gate"));
        var found = as(planner, () -> plans.search(search)).getData();
        // Begin and end come back as ISO date strings.
        assertEquals(List.of(List.of(name, List.of("gate"), "2024-01-01", "2030-12-31")), found.stream()
                .map(plan -> List.of(plan.getName(), plan.getStationTypes(), plan.getBeginTime(), plan.getEndTime())).toList());
        // The search returns ids as strings, which are parsed to the long id that get, update and
        // delete take.
        long id = Long.parseLong(found.iterator().next().getId());

        var detail = plans.get(id);
        assertEquals(List.of(List.of(RepetitiveRule.Monday, RepetitiveRule.Friday), List.of(Time.valueOf("08:30:00"), Time.valueOf("18:00:00"))),
                List.of(List.copyOf(detail.getRepetitiveRules()), List.copyOf(detail.getTimers())));

        // The schedule lists every due plan, so results are filtered to this plan's id. The
        // timestamp falls on a Monday, one of the plan's repetitive rules.
        var monday = plans.getScheduledRollCallPlans(ScheduledRollCallPlanSearchRequest.create(Timestamp.valueOf("2024-03-04 09:00:00"))).stream()
                .filter(plan -> plan.getId() == id).toList();
        // Each time of day becomes hours × 100 + minutes, so 08:30 gives 830 and 18:00 gives 1800,
        // in ascending order. The plan carries the planner's organization.
        assertEquals(List.of(List.of(830, 1800), organizationId), List.of(List.copyOf(monday.get(0).getPeriodsOfTimes()), monday.get(0).getActionOrganizationId()));
        // The day after is a Tuesday, which is not among the plan's rules.
        assertTrue(plans.getScheduledRollCallPlans(ScheduledRollCallPlanSearchRequest.create(Timestamp.valueOf("2024-03-05 09:00:00"))).stream()
                .noneMatch(plan -> plan.getId() == id), "not on Tuesdays");

        request.setName(name + " renamed");
        // The new end date is the Friday of the same week, so the check below shows that the end
        // day itself still counts.
        request.setEndDate(Date.valueOf("2024-03-08"));
        as(planner, () -> plans.update(id, request));
        assertEquals(name + " renamed", plans.get(id).getName());
        assertTrue(plans.getScheduledRollCallPlans(ScheduledRollCallPlanSearchRequest.create(Timestamp.valueOf("2024-03-08 09:00:00"))).stream()
                .anyMatch(plan -> plan.getId() == id), "on the Friday it ends");
        // Once deleted, the plan can no longer be read or updated, and both attempts throw
        // NoFoundTenantException.
        plans.delete(id);
        assertThrows(NoFoundTenantException.class, () -> plans.get(id));
        assertThrows(NoFoundTenantException.class, () -> as(planner, () -> plans.update(id, request)), "a deleted plan is not changed");
    }
}

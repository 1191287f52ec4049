/*
 * Drives RollCallEmployeeEntity through reply, autoFailed, assignFailed2Call and doDispatch, and
 * checks the status set, the call types and the returned histories after each step. Each test gets
 * new entities from calledEmployee, so the tests do not depend on each other's order.
 */
package com.synefen.tenant.open.domains.entities;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.IgnoreTenantException;
import com.synefen.tenant.open.domains.pojo.OrganizationPoJo;
import com.synefen.tenant.open.domains.pojo.RollCallRulePoJo;
import com.synefen.tenant.open.domains.pojo.SecurityDepartPoJo;
import com.synefen.tenant.open.domains.pojo.SecurityStationPoJo;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import org.junit.jupiter.api.Test;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 点名进度: 点名/督导点名的状态流转
 */
class RollCallEmployeeEntityTest {
    private static final JsonProvider JSON = new JsonProvider.DefaultJsonProvider();

    /**
     * A null planId builds a rule with no time and leaves the employee without a plan id; any
     * other id adds 08:00 and is copied onto the employee.
     */
    private static RollCallEmployeeEntity calledEmployee(Long planId) {
        RollCallEntity rollCall = RollCallEntity.create(JSON, "org-1", "单位一", "emp-0", "督导员", 1, 7L,
                RollCallRulePoJo.create(planId, planId == null ? null : "08:00"), List.of(), List.of(), List.of());
        return RollCallEmployeeEntity.create("7-000001", JSON, rollCall, "emp-1", "user-1", "im-1", "张三",
                SecurityDepartPoJo.create("dep-1", "派出所", "emp-0", "督导员"),
                SecurityStationPoJo.create("st-1", "岗点", false, List.of()),
                OrganizationPoJo.create("org-2", "保安公司"), "org-2");
    }

    /**
     * Statuses come back as a collection; the tests compare them as sets, so their order is not
     * checked.
     */
    private static Collection<RollCallStatus> statuses(RollCallEmployeeEntity employee) {
        return RollCallStatus.getSelectedRollCallStatuses(employee.getStatus());
    }

    @Test
    void aReplyConfirmsTheRollCallOnlyOnce() {
        RollCallEmployeeEntity employee = calledEmployee(null);
        // A new employee holds only RollCallInit, and when there is no plan its plan id is null.
        assertEquals(Set.of(RollCallStatus.RollCallInit), Set.copyOf(statuses(employee)));
        assertNull(employee.getRollCallPlanId());

        Collection<RollCallEmployeeHistoryEntity> histories = employee.reply(RollCallType.RollCall, null, RollCallStatus.RollCallSuccess);

        assertEquals(Set.of(RollCallStatus.RollCallSuccess), Set.copyOf(statuses(employee)));
        assertEquals(1, histories.size());
        assertEquals(RollCallStatus.RollCallSuccess, histories.iterator().next().getStatus());
        // Repeating a confirmed reply throws IgnoreTenantException, while a reply after a failure
        // (next test) throws BadTenantException.
        assertThrows(IgnoreTenantException.class, () -> employee.reply(RollCallType.RollCall, null, RollCallStatus.RollCallSuccess));
    }

    @Test
    void anExpiredRollCallFailsAndCanNoLongerBeConfirmed() {
        RollCallEmployeeEntity employee = calledEmployee(3L);
        assertEquals(3L, employee.getRollCallPlanId());

        // autoFailed returns one history entry and replaces RollCallInit with RollCallFailed.
        Collection<RollCallEmployeeHistoryEntity> histories = employee.autoFailed("自动点名失败");

        assertEquals(1, histories.size());
        assertEquals(Set.of(RollCallStatus.RollCallFailed), Set.copyOf(statuses(employee)));
        assertThrows(BadTenantException.class, () -> employee.reply(RollCallType.RollCall, null, RollCallStatus.RollCallSuccess));

        RollCallEmployeeEntity confirmed = calledEmployee(3L);
        confirmed.reply(RollCallType.RollCall, null, RollCallStatus.RollCallSuccess);
        // On an employee who has already confirmed, assignFailed2Call returns null and
        // RollCallSuccess stays in the status set.
        assertNull(confirmed.assignFailed2Call(RollCallType.RollCall, RollCallStatus.RollCallFailed, "点名失败"));
        assertTrue(statuses(confirmed).contains(RollCallStatus.RollCallSuccess));
    }

    @Test
    void aDispatchAddsTheSupervisionWithoutLosingTheRollCallResult() {
        RollCallEmployeeEntity employee = calledEmployee(null);
        employee.reply(RollCallType.RollCall, null, RollCallStatus.RollCallSuccess);

        // Dispatch adds the Dispatch call type and the DispatchInit status next to the existing
        // roll-call result, and returns the new history entry.
        RollCallEmployeeHistoryEntity history = employee.doDispatch("room-1");

        assertEquals(RollCallStatus.DispatchInit, history.getStatus());
        assertEquals(Set.of(RollCallType.RollCall, RollCallType.Dispatch), Set.copyOf(RollCallType.getSelectedRollCallTypes(employee.getCallType())));
        assertEquals(Set.of(RollCallStatus.RollCallSuccess, RollCallStatus.DispatchInit), Set.copyOf(statuses(employee)));
        // A second dispatch to the same room returns null instead of a new history entry.
        assertNull(employee.doDispatch("room-1"));
        // A dispatch reply with a null room id is rejected; the reply below names room-1 and is
        // accepted.
        assertThrows(BadTenantException.class, () -> employee.reply(RollCallType.Dispatch, null, RollCallStatus.DispatchSuccess));

        employee.reply(RollCallType.Dispatch, "room-1", RollCallStatus.DispatchSuccess);
        // DispatchSuccess replaces DispatchInit while RollCallSuccess is kept.
        assertEquals(Set.of(RollCallStatus.RollCallSuccess, RollCallStatus.DispatchSuccess), Set.copyOf(statuses(employee)));
    }
}

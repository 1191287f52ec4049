/*
 * Checks domain rules in isolation, without a database: the roll-call plan's repetitive rules as a
 * bitmask, the merged end time of a call, the resource-type bitmask on rail alarm messages, and
 * the GeoPointTypeHandler round trip through JDBC proxies. Each test builds its own objects, so no
 * state carries over between tests.
 */
package com.synefen.tenant.open.domains.entities;

import com.synefen.tenant.open.domains.dtos.CalculateCommunicatedDTO;
import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;
import com.synefen.tenant.open.domains.typeHandlers.GeoPointTypeHandler;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.RailBusinessType;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.open.infrastructures.enums.RailShapeType;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;

import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EntityRulesTest {

    /**
     * 计划按 repetitive_rule &amp; RepetitiveRule.getValue() &gt; 0 选出当天要执行的点名计划
     */
    @Test
    void rollCallPlanStoresRepetitiveRulesAsBitsThatTheScheduleQueryMatches() {
        // Monday and Sunday are passed as a list and stored as one int with both bits set.
        RollCallPlanEntity plan = RollCallPlanEntity.create(1L, "早点名", new Date(), new Date(),
                List.of(RepetitiveRule.Monday, RepetitiveRule.Sunday), "d1", "监管部门", "[\"A\"]", "[]",
                "o1", "0101", "单位", "e1", "张三");

        assertTrue((plan.getRepetitiveRule() & RepetitiveRule.Monday.getValue()) > 0);
        assertTrue((plan.getRepetitiveRule() & RepetitiveRule.Sunday.getValue()) > 0);
        // A day outside the rule gives 0 after the AND, which is how the schedule query leaves
        // that plan out.
        assertEquals(0, plan.getRepetitiveRule() & RepetitiveRule.Tuesday.getValue());

        // change replaces the rule instead of adding to it: afterwards the value equals Tuesday
        // alone, with the Monday and Sunday bits cleared.
        plan.change("早点名", new Date(), new Date(), List.of(RepetitiveRule.Tuesday), "d1", "监管部门",
                "[\"A\"]", "[]", "e2", "李四");
        assertEquals(RepetitiveRule.Tuesday.getValue(), plan.getRepetitiveRule());
        assertEquals("e2", plan.getLastUpdaterId());
        // The last updater moves to e2 while the action employee stays the creator, e1.
        assertEquals("e1", plan.getActionEmployeeId());

        assertFalse(plan.isDeleted());
        plan.markDeleted();
        assertTrue(plan.isDeleted());
    }

    /**
     * 重叠的通话合并为一段: 只会延长到更晚的结束时间
     */
    @Test
    void calculateCommunicatedKeepsTheLatestEndTime() {
        CalculateCommunicatedDTO answered = CalculateCommunicatedDTO.create(new Timestamp(1_000), new Date(5_000), "u1");
        // An earlier end (3000 ms) leaves 5000 in place; a later end (9000 ms) replaces it.
        answered.updateSwitchMaxEndTime(new Date(3_000));
        assertEquals(new Timestamp(5_000), answered.getEndTime());
        answered.updateSwitchMaxEndTime(new Date(9_000));
        assertEquals(new Timestamp(9_000), answered.getEndTime());

        // A call with no end date keeps a null end time.
        CalculateCommunicatedDTO notAnswered = CalculateCommunicatedDTO.create(new Timestamp(1_000), null, "u2");
        assertNull(notAnswered.getEndTime());
    }

    /**
     * 告警消息按 calculated_resource_type &amp; (调度台可见的资源类型) &gt; 0 过滤
     */
    @Test
    void railMessageResourceTypeMatchesOnlyTheDesksThatSeeTheEmployee() {
        // The message is built with resource types derived from the single name Security.
        RdSecurityStationRailMessageEntity message = RdSecurityStationRailMessageEntity.create(1L, new Date(),
                "e1", "张三", "o1", "单位", "{}", 2L, "围栏", RailRuleType.Exit, RailShapeType.Circle,
                RailBusinessType.Station, "{}", "s1", "驻勤点", "地址", "d1", "监管部门", "110",
                ResourceType.toResourceTypes(java.util.Set.of("Security")));

        int normalDesk = ResourceType.getCalculatedResourceValueByDeskTypes(List.of(DeskType.Normal));
        int proprietorDesk = ResourceType.getCalculatedResourceValueByDeskTypes(List.of(DeskType.Proprietor));
        // A Normal desk's value shares a bit with the message and a Proprietor desk's value shares
        // none, so only Normal desks see this alarm.
        assertTrue((message.getCalculatedResourceType() & normalDesk) > 0);
        assertEquals(0, message.getCalculatedResourceType() & proprietorDesk);
    }

    @Test
    void geoPointTypeHandlerWritesAndReadsTheLonLatColumn() throws Exception {
        AtomicReference<String> column = new AtomicReference<>();
        // The PreparedStatement proxy stores the value passed to setString in column and returns
        // null from every method.
        PreparedStatement statement = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PreparedStatement.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setString")) column.set((String) args[1]);
                    return null;
                });
        // The ResultSet proxy returns that same string from any getString call, whatever the
        // column name, so the handler's write and read meet without a database.
        ResultSet resultSet = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ResultSet.class}, (proxy, method, args) ->
                        method.getName().equals("getString") ? column.get() : null);

        GeoPointTypeHandler handler = new GeoPointTypeHandler();
        // jdbcType is passed as null; the read-back shows that the first create argument comes
        // back as latitude and the second as longitude.
        handler.setNonNullParameter(statement, 1, GeoPointValueType.create(37.87, 112.55), null);
        GeoPointValueType read = handler.getNullableResult(resultSet, "lon_lat");

        assertEquals(37.87, read.getLat());
        assertEquals(112.55, read.getLon());
    }
}

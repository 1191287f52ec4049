/*
 * Carries one scheduled roll-call plan and works out which of its time points are due. The
 * constructor turns each java.sql.Time into an HHmm integer and stores the result in
 * periodsOfTimes. getMatchedScheduledPlanTimes later filters those integers against a
 * caller-supplied cut-off and a map of already-processed points keyed by plan id. The remaining
 * fields are copied straight from the arguments.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.collections4.CollectionUtils;

/**
 * Lombok generates the accessors, equals, hashCode and toString; the getId and getPeriodsOfTimes
 * calls in the matching method are these generated getters.
 */
@Data
public class RollCallPlanScheduledResponse  extends ResponseAbstract {

    /**
     * 计划Id
     */
    private long id;
    /**
     * 重复规则
     */
    private int repetitiveRule;
    /**
     * 发起点名的归属部门
     */
    private String superviseDepartId;
    /**
     * 哨位类型
     */
    private Collection<String> stationTypes;
    /**
     * 点名的时间段
     */
    private Collection<Integer> periodsOfTimes;

    /**
     * 用户发起点名时的组织机构关系
     */
    private String actionOrgInstitutional;

    /**
     * 用户发起点名时的组织机构Id
     */
    private String actionOrganizationId;

    /**
     * 用户发起点名时的组织机构名称
     */
    private String actionOrganizationName;

    /**
     * 用户发起点名时的员工ID
     */
    private String actionEmployeeId;

    /**
     * 用户发起点名时的员工姓名
     */
    private String actionEmployeeName;

    /**
     * 返回不晚于指定小时、且此计划尚未处理的点名时间点
     */
    public Collection<Integer> getMatchedScheduledPlanTimes(int hourOfNow, Map<Long, Collection<Integer>> processedHourOfDayRollCallMap) {
        // A null or empty periodsOfTimes returns an empty immutable list at once, without reading
        // the map.
        if (CollectionUtils.isEmpty(this.getPeriodsOfTimes())) {
            return Collections.EMPTY_LIST;
        }

        // Keeps a period only if it is at or before hourOfNow and absent from this plan's
        // processed set, in the order of periodsOfTimes and with any duplicates kept. The
        // comparison is on plain integers, so with hourOfNow 1500 a period of 1430 passes and 1600
        // does not.
        var selectedPeriodOfTimes = periodsOfTimes.stream().filter(period ->{
            var flag = period <= hourOfNow;
            //此时间点小于当前时间, 则进行进一步判断, 所在的任务是否已处理
            if (!flag) {
                return false;
            }

            // The processed set is looked up by this plan's id for each candidate period. No
            // entry, or an empty collection, means nothing is processed yet, so the period is
            // kept.
            var processedHourOfDay =
                    processedHourOfDayRollCallMap.get(this.getId());
            if (CollectionUtils.isEmpty(processedHourOfDay)) {
                return true;
            }
            // Objects.equals compares the boxed values. For example, periods [900, 1400, 1600]
            // with hourOfNow 1500 and processed {900} yield [1400].
            return processedHourOfDay.stream().noneMatch(processedHour -> Objects.equals(processedHour, period));
        }).collect(Collectors.toList());

        return selectedPeriodOfTimes;
    }


    /**
     * Leaves every field at its default, so periodsOfTimes stays null; the matching method treats
     * null the same as empty.
     */
    public RollCallPlanScheduledResponse(){

    }

    /**
     * 创建实体的构造器
     */
    public RollCallPlanScheduledResponse(long id, int repetitiveRule, String superviseDepartId, Collection<String> stationTypes,
                                         Collection<Time> periodsOfTimes, String actionOrganizationId,
                                         String actionOrgInstitutional,
                                         String actionOrganizationName,
                                         String actionEmployeeId, String actionEmployeeName) {
        this.id = id;
        this.repetitiveRule = repetitiveRule;
        this.superviseDepartId = superviseDepartId;
        this.stationTypes = stationTypes;

        this.actionOrganizationId = actionOrganizationId;
        this.actionOrganizationName = actionOrganizationName;
        this.actionEmployeeId = actionEmployeeId;
        this.actionEmployeeName = actionEmployeeName;
        this.actionOrgInstitutional = actionOrgInstitutional;

        // Non-empty input becomes a List of HHmm integers in input order. Null or empty input
        // becomes an empty HashSet, so this constructor never leaves periodsOfTimes null.
        if (!CollectionUtils.isEmpty(periodsOfTimes)) {
            //保留Time中的时与分信息
            SimpleDateFormat hourDateFormat = new SimpleDateFormat("HHmm");
            // SimpleDateFormat renders the hour and minute as four digits, and parseInt drops any
            // leading zero: 09:30 becomes 930 and 14:05 becomes 1405. Seconds are discarded.
            this.periodsOfTimes = periodsOfTimes.stream().map(time -> {
                return Integer.parseInt(hourDateFormat.format(time));
            }).collect(Collectors.toList());
        }else {
            this.periodsOfTimes = new HashSet<>();
        }
    }

    /**
     * 实例化方法
     */
    public static RollCallPlanScheduledResponse create(long id, int repetitiveRule, String superviseDepartId,
                                                       Collection<String> stationTypes,
                                                       Collection<Time> periodsOfTimes,
                                                       String actionOrganizationId,
                                                       String actionOrgInstitutional,
                                                       String actionOrganizationName,
                                                       String actionEmployeeId, String actionEmployeeName) {
        // Passes the arguments through in the constructor's order, where actionOrganizationId
        // comes before actionOrgInstitutional, unlike the field order.
        return new RollCallPlanScheduledResponse(id, repetitiveRule, superviseDepartId, stationTypes, periodsOfTimes, actionOrganizationId,
                actionOrgInstitutional,
                actionOrganizationName,
                actionEmployeeId, actionEmployeeName);
    }


}

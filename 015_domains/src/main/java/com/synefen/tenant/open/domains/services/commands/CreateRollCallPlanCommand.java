/*
 * Describes a roll-call plan: a name, a date range, repetition rules, the supervising department
 * it belongs to, the station types it covers and a list of times of day. All eight fields are
 * final and set through the constructor or create. No validate override exists here, so nothing in
 * this class checks the dates or the collections.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;

import java.sql.Time;
import java.util.Collection;
import java.util.Date;

/**
 * 创建点名计划
 */
public class CreateRollCallPlanCommand extends CommandAbstract {
    private final String name;
    /**
     * The begin and end dates are stored without being compared. Unlike the fence command, a begin
     * date after the end date is not rejected here.
     */
    private final Date beginDate;
    private final Date endDate;
    private final Collection<RepetitiveRule> repetitiveRules;
    private final String superviseDepartId;
    private final String superviseDepartName;
    private final Collection<String> stationTypes;
    /**
     * The times are java.sql.Time values, each holding a time of day. The collection is kept as
     * passed, so duplicates or an empty list are not filtered out.
     */
    private final Collection<Time> timers;

    public CreateRollCallPlanCommand(String name, Date beginDate, Date endDate, Collection<RepetitiveRule> repetitiveRules,
                                     String superviseDepartId, String superviseDepartName,
                                     Collection<String> stationTypes, Collection<Time> timers) {
        this.name = name;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.repetitiveRules = repetitiveRules;
        this.superviseDepartId = superviseDepartId;
        this.superviseDepartName = superviseDepartName;
        this.stationTypes = stationTypes;
        this.timers = timers;
    }

    public static CreateRollCallPlanCommand create(String name, Date beginDate, Date endDate, Collection<RepetitiveRule> repetitiveRules,
                                                   String superviseDepartId, String superviseDepartName,
                                                   Collection<String> stationTypes, Collection<Time> timers) {
        return new CreateRollCallPlanCommand(name, beginDate, endDate, repetitiveRules, superviseDepartId, superviseDepartName,
                stationTypes, timers);
    }

    public String getName() {
        return name;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Collection<RepetitiveRule> getRepetitiveRules() {
        return repetitiveRules;
    }

    public String getSuperviseDepartId() {
        return superviseDepartId;
    }

    public String getSuperviseDepartName() {
        return superviseDepartName;
    }

    public Collection<String> getStationTypes() {
        return stationTypes;
    }

    public Collection<Time> getTimers() {
        return timers;
    }
}

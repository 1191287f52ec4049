/*
 * Carries an edited roll call plan: its id, name, a date range, repetition rules, the supervising
 * department, the station types it covers and a set of times. It has no validate override, so none
 * of these values is checked here, and every collection is kept as the caller passed it.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;

import java.sql.Time;
import java.util.Collection;
import java.util.Date;

/**
 * 修改点名计划
 */
public class UpdateRollCallPlanCommand extends CommandAbstract {
    private final Long id;
    private final String name;
    /**
     * beginDate and endDate are mutable java.util.Date values with no check that begin precedes
     * end. An inverted or null range reaches the handler as given.
     */
    private final Date beginDate;
    private final Date endDate;
    /**
     * Several rules may be given. Duplicates and an empty collection are not filtered.
     */
    private final Collection<RepetitiveRule> repetitiveRules;
    private final String superviseDepartId;
    private final String superviseDepartName;
    private final Collection<String> stationTypes;
    /**
     * Uses java.sql.Time, the time-of-day subclass of java.util.Date. Each entry therefore carries
     * a clock time such as 08:30:00 and is independent of the beginDate to endDate range above.
     */
    private final Collection<Time> timers;

    public UpdateRollCallPlanCommand(Long id, String name, Date beginDate, Date endDate, Collection<RepetitiveRule> repetitiveRules,
                                     String superviseDepartId, String superviseDepartName,
                                     Collection<String> stationTypes, Collection<Time> timers) {
        this.id = id;
        this.name = name;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.repetitiveRules = repetitiveRules;
        this.superviseDepartId = superviseDepartId;
        this.superviseDepartName = superviseDepartName;
        this.stationTypes = stationTypes;
        this.timers = timers;
    }

    public static UpdateRollCallPlanCommand create(Long id, String name, Date beginDate, Date endDate, Collection<RepetitiveRule> repetitiveRules,
                                                   String superviseDepartId, String superviseDepartName,
                                                   Collection<String> stationTypes, Collection<Time> timers) {
        return new UpdateRollCallPlanCommand(id, name, beginDate, endDate, repetitiveRules, superviseDepartId, superviseDepartName,
                stationTypes, timers);
    }

    public Long getId() {
        return id;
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

/*
 * Query for the plans due at one moment. The static factory stores the timestamp and derives the
 * matching weekday repetition rule from it, so plans can be looked up by the day of week of that
 * moment.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import lombok.Data;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 预定的点名计划查询
 *
 */
@Data
public class ScheduledRollCallPlanSearchRequest extends RequestAbstract {

    /**
     * 计划时间
     */
    private Timestamp scheduledTime;

    /** 重复规则 */
    private RepetitiveRule repetitiveRule;

    public static ScheduledRollCallPlanSearchRequest create(Timestamp time) {

        var req = new ScheduledRollCallPlanSearchRequest();

        req.setScheduledTime(time);

        var nowCalendar = Calendar.getInstance();
        // The weekday is read in the JVM's default time zone, so a timestamp near midnight can map
        // to a different day than it would in another zone.
        nowCalendar.setTime(time);

        var dd = nowCalendar.get(Calendar.DAY_OF_WEEK);
        RepetitiveRule selectedRule = RepetitiveRule.Monday;

        // Calendar numbers days from 1 for Sunday to 7 for Saturday; for example, a Wednesday
        // timestamp gives 4, which selects Wednesday and replaces the Monday placeholder.
        switch (dd) {
            case 1 -> selectedRule = RepetitiveRule.Sunday;
            case 2 -> selectedRule = RepetitiveRule.Monday;
            case 3 -> selectedRule = RepetitiveRule.Tuesday;
            case 4 -> selectedRule = RepetitiveRule.Wednesday;
            case 5 -> selectedRule = RepetitiveRule.Thursday;
            case 6 -> selectedRule = RepetitiveRule.Friday;
            case 7 -> selectedRule = RepetitiveRule.Saturday;
            default -> throw new NoAllowedTenantException();
        }

        req.setRepetitiveRule(selectedRule);

        return req;
    }
}

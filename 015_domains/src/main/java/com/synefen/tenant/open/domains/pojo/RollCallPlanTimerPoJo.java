/*
 * One roll-call time point, kept both as text and as a minute of the day; create derives both from
 * a java.sql.Time.
 */
package com.synefen.tenant.open.domains.pojo;

import lombok.Data;

import java.io.Serializable;
import java.sql.Time;
import java.time.LocalTime;

/**
 * 点名计划的一个点名时间点
 */
@Data
public class RollCallPlanTimerPoJo implements Serializable {
    /**
     * 时间(HH:mm:ss)
     */
    private String timeValue;

    /**
     * 当天的第几分钟
     */
    private int periodOfTime;

    public static RollCallPlanTimerPoJo create(Time time) {
        var poJo = new RollCallPlanTimerPoJo();

        LocalTime localTime = time.toLocalTime();
        poJo.setTimeValue(time.toString());
        // Seconds are dropped: 08:30:45 gives 8 * 60 + 30 = 510.
        poJo.setPeriodOfTime(localTime.getHour() * 60 + localTime.getMinute());

        return poJo;
    }
}

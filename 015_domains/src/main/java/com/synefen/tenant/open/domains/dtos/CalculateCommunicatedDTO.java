/*
 * Models one call period used to work out dispatch duration. Only endTime is mutable: overlapping
 * calls are merged by pushing it later through updateSwitchMaxEndTime. create converts the
 * incoming end with toTimestamp.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Getter;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 计算调度时长用的通话时间段; 重叠的通话合并为一段(取最晚的结束时间)
 */
@Getter
public class CalculateCommunicatedDTO implements Serializable {
    private final Timestamp beginTime;
    /**
     * 未接听时为空
     */
    private Timestamp endTime;
    private final String calledUserId;

    public CalculateCommunicatedDTO(Timestamp beginTime, Timestamp endTime, String calledUserId) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.calledUserId = calledUserId;
    }

    public static CalculateCommunicatedDTO create(Timestamp beginTime, Date endTime, String calledUserId) {
        return new CalculateCommunicatedDTO(beginTime, toTimestamp(endTime), calledUserId);
    }

    /**
     * 与该时间段重叠的通话结束得更晚时, 延长该时间段
     */
    public void updateSwitchMaxEndTime(Date endTime) {
        // A null argument is ignored, and a null current end is replaced by any given end.
        // Example: with the end at 10:05, a call ending at 10:12 moves it to 10:12, while one
        // ending at 10:03 leaves it.
        if (endTime != null && (this.endTime == null || this.endTime.before(endTime))) {
            this.endTime = toTimestamp(endTime);
        }
    }

    private static Timestamp toTimestamp(Date date) {
        // A null value, or one that is already a Timestamp, is returned as the same reference. Any
        // other Date is copied into a new Timestamp from its milliseconds.
        if (date == null || date instanceof Timestamp) {
            return (Timestamp) date;
        }
        return new Timestamp(date.getTime());
    }
}

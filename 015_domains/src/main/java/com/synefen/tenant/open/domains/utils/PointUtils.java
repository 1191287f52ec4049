/*
 * Converts a call's start and end timestamps into whole minutes, rounding up.
 */
package com.synefen.tenant.open.domains.utils;

import java.sql.Timestamp;

/**
 * 调度(通话)时长的计算
 */
public class PointUtils {

    /**
     * 通话时长(分钟), 不足一分钟按一分钟计算; 时间无效时为0
     */
    public static int translate2DispatchTimeInMinutes(Timestamp beginTime, Timestamp endTime) {
        if (beginTime == null || endTime == null) {
            return 0;
        }
        long milliseconds = endTime.getTime() - beginTime.getTime();
        if (milliseconds <= 0) {
            return 0;
        }
        // Adding 59,999 before dividing rounds up: 60,000 ms gives 1 minute and 61,000 ms gives 2.
        return (int) ((milliseconds + 59_999L) / 60_000L);
    }
}

package com.synefen.event.core.utils;

import java.util.concurrent.TimeUnit;

/**
 * Debezium数据转换工具
 */
public class DebeziumUtil {

    /**
     * debezium的日期(io.debezium.time.Date: 距离1970-01-01的天数)转换为毫秒
     *
     * @param days 天数
     * @return 毫秒
     */
    public static long translate2ValueInMils(long days) {
        return TimeUnit.DAYS.toMillis(days);
    }
}

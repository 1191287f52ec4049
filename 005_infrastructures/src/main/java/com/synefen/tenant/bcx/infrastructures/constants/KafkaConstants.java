/*
 * Holds dead-letter topic and header names, plus a helper that maps a message key onto one of
 * three partitions.
 */
package com.synefen.tenant.bcx.infrastructures.constants;

/**
 * 功能描述(Description.) <br> KafkaConstants 自定义常量描述对象
 * <p>
 * KAFKA主题名称及分区相关描述信息
 */

public class KafkaConstants {

    public static final int PARTITION_COUNT = 3;

    public static final String TOPIC_DEAD_LETTER_DISPATCH = "dispatch.dead.letter.dlt.topic";

    public static final String HEADER_ORIGINAL_TOPIC_NAME = "ORIGINAL_HEADER_TOPIC_NAME";

    public static int calculatePartition(String key) {
        try {
            // The remainder is taken before abs, so the result stays within 0 to 2; a null key
            // throws inside and falls back to 0.
            return Math.abs(key.hashCode() % PARTITION_COUNT);
        } catch (Exception ex) {
            return 0;
        }
    }

}

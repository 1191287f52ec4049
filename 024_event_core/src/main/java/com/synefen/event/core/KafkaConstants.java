package com.synefen.event.core;

/**
 * Kafka主题相关常量
 */
public class KafkaConstants {

    /**
     * 死信队列主题的前缀
     */
    public static final String DTQ_TOPIC_PREFIX = "dtq.";

    /**
     * 获取死信队列主题
     *
     * @param name 业务名称, 如: jdbc_consumer_error
     * @return 死信队列主题
     */
    public static String getDtqTopic(String name) {
        return DTQ_TOPIC_PREFIX.concat(name);
    }
}

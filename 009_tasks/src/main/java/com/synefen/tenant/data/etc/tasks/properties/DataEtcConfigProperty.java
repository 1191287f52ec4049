/*
 * Holds the configuration of one collection task: named Kafka connections, named JDBC connections,
 * and topic subscriptions that link the two by name. A subscription points to a Kafka connection
 * through refKafkaName. Each of its contents points to a JDBC connection through refJdbcName.
 * TmpMergedKafkaConnectionTopicInfo gathers the topics that share one Kafka connection, so that
 * connection can subscribe to all of them at once. Lombok @Data generates the accessors, equals
 * and hashCode.
 */
package com.synefen.tenant.data.etc.tasks.properties;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 归集任务的配置: kafka连接, jdbc连接以及主题订阅
 */
@Data
public class DataEtcConfigProperty implements Serializable {

    private String title;

    private String groupId;

    /**
     * Collections start as empty lists, so a property that is absent from the configuration
     * iterates as empty instead of null, unless a setter replaces it with null.
     */
    private Collection<TopicSubscriberConfigProperty> topicSubscribers = new ArrayList<>();

    private Collection<KafkaConnectionConfigProperty> kafkaConnections = new ArrayList<>();

    private Collection<JdbcConnectionConfigProperty> jdbcConnections = new ArrayList<>();

    /**
     * 主题订阅
     */
    @Data
    public static class TopicSubscriberConfigProperty implements Serializable {
        private String uid;
        /**
         * 对应KafkaConnectionConfigProperty.name
         */
        private String refKafkaName;
        private String topic;
        private Collection<JdbcSubscriberContentConfigProperty> subscriberContents = new ArrayList<>();
    }

    /**
     * kafka连接
     */
    @Data
    public static class KafkaConnectionConfigProperty implements Serializable {
        private String name;
        private String bootstrapServer;
    }

    /**
     * jdbc连接
     */
    @Data
    public static class JdbcConnectionConfigProperty implements Serializable {
        private String name;
        private String url;
        private String driverClassName;
        private String userName;
        private String password;
    }

    /**
     * 订阅内容: 对订阅的数据执行的sql(:before.x, :after.x 等命名参数)或存储过程
     */
    @Data
    public static class JdbcSubscriberContentConfigProperty implements Serializable {
        private String uid;
        private String title;
        /**
         * Defaults to JDBC when the configuration leaves the type out. JDBC is the enum's only
         * constant.
         */
        private SubscriberContentType type = SubscriberContentType.JDBC;
        /**
         * 对应JdbcConnectionConfigProperty.name
         */
        private String refJdbcName;
        private String content;
        /**
         * 执行条件(SpEL表达式, 如: after.status == 1)
         */
        private String conditionExpress;
    }

    /**
     * 订阅内容的类型
     */
    public enum SubscriberContentType {
        JDBC
    }

    /**
     * 合并同一个kafka连接下的主题
     */
    @Data
    public static class TmpMergedKafkaConnectionTopicInfo implements Serializable {
        private final KafkaConnectionConfigProperty kafkaConnection;
        private final Collection<String> topics = new ArrayList<>();

        public static TmpMergedKafkaConnectionTopicInfo create(KafkaConnectionConfigProperty kafkaConnection) {
            return new TmpMergedKafkaConnectionTopicInfo(kafkaConnection);
        }

        public void addTopic(String topic) {
            // Checks for duplicates ignoring case with a linear scan, and the first spelling wins.
            // Adding "Orders" and then "orders" leaves just ["Orders"].
            if (topics.stream().noneMatch(ii -> ii.equalsIgnoreCase(topic))) {
                topics.add(topic);
            }
        }
    }
}

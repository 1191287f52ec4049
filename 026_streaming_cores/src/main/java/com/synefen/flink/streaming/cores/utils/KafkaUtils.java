/*
 * Creates a Kafka topic when it does not exist yet, using a short-lived AdminClient. The client is
 * closed on every path. Failures come back as IllegalStateException, except when the topic turns
 * out to exist already.
 */
package com.synefen.flink.streaming.cores.utils;

import java.util.Collections;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.common.errors.TopicExistsException;

/**
 * Kafka工具
 */
public class KafkaUtils {

    /**
     * 新建主题的分区数量
     */
    public static final int PARTITION_COUNT = 3;

    /**
     * Each admin call (listing topics, creating a topic) waits at most this many seconds.
     */
    private static final long TIMEOUT_SECONDS = 30;

    /**
     * 确保主题存在, 不存在时以PARTITION_COUNT个分区(副本数取broker默认值)创建
     *
     * @param topic       主题
     * @param adminProps  AdminClient的配置(bootstrap.servers, client.id)
     */
    public static void ensureTopic(String topic, Properties adminProps) {
        try (AdminClient adminClient = AdminClient.create(adminProps)) {
            // An existing topic is left as it is, even if its partition count differs from
            // PARTITION_COUNT.
            if (adminClient.listTopics().names().get(TIMEOUT_SECONDS, TimeUnit.SECONDS).contains(topic)) {
                return;
            }
            // An empty replication factor leaves the replica count to the broker's default.
            NewTopic newTopic = new NewTopic(topic, Optional.of(PARTITION_COUNT), Optional.empty());
            adminClient.createTopics(Collections.singleton(newTopic)).all().get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (ExecutionException ex) {
            // A concurrent creator may win between the list and the create calls. The resulting
            // TopicExistsException is treated as success.
            if (!(ex.getCause() instanceof TopicExistsException)) {
                throw new IllegalStateException(String.format("创建主题(%s)发生异常", topic), ex.getCause());
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag before wrapping, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(String.format("创建主题(%s)被中断", topic), ex);
        } catch (TimeoutException ex) {
            throw new IllegalStateException(String.format("创建主题(%s)超时", topic), ex);
        }
    }
}

/*
 * Checks KafkaUtils.ensureTopic against an embedded broker on a free port: a missing topic is
 * created with three partitions, a second call does no harm, and an existing topic keeps its
 * partition count.
 */
package com.synefen.flink.streaming.cores.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.synefen.flink.streaming.cores.testing.LocalKafkaBroker;

import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.admin.AdminClient;
import org.junit.jupiter.api.Test;

class KafkaUtilsTest {

    @Test
    void missingTopicIsCreatedWithThreePartitionsAndAnExistingOneIsLeftAlone() throws Exception {
        try (LocalKafkaBroker broker = LocalKafkaBroker.start(0)) {
            Properties properties = new Properties();
            properties.setProperty("bootstrap.servers", broker.getBootstrapServers());
            properties.setProperty("client.id", "ensure-topic-test");
            // Pre-created with one partition, so any change made by ensureTopic would be visible.
            broker.createTopic("existing", 1);

            KafkaUtils.ensureTopic("dtq.jdbc_consumer_error", properties);
            // The second call on the now-existing topic must not throw.
            KafkaUtils.ensureTopic("dtq.jdbc_consumer_error", properties);
            KafkaUtils.ensureTopic("existing", properties);

            try (AdminClient adminClient = AdminClient.create(properties)) {
                assertEquals(3, partitions(adminClient, "dtq.jdbc_consumer_error"));
                assertEquals(1, partitions(adminClient, "existing"));
            }
        }
    }

    /**
     * Reads the partition list from describeTopics, waiting up to 30 seconds.
     */
    private static int partitions(AdminClient adminClient, String topic) throws Exception {
        return adminClient.describeTopics(Collections.singleton(topic)).allTopicNames().get(30, TimeUnit.SECONDS)
                .get(topic).partitions().size();
    }
}

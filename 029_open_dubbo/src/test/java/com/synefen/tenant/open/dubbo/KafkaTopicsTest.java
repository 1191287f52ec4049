/*
 * Asks the test broker, through an AdminClient that is closed after use, how many partitions the
 * two keyed topics have, and expects three for each.
 */
package com.synefen.tenant.open.dubbo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.AdminClientConfig;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class KafkaTopicsTest extends ProviderTestSupport {

    /**
     * the code sends to partition hash % 3 of these topics
     */
    @Test
    void keyedTopicsHaveThreePartitions() throws Exception {
        var names = List.of("dispatch.roll.call.room.employee.topic-v2", "dispatch.binlog-cdc.topic.v2.attendance");
        try (var admin = AdminClient.create(Map.<String, Object>of(AdminClientConfig.BOOTSTRAP_SERVERS_CONFIG, broker.getBootstrapServers()))) {
            // Waits at most 30 s; if either topic does not exist, the future fails and so does the
            // test.
            var topics = admin.describeTopics(names).allTopicNames().get(30, TimeUnit.SECONDS);
            assertEquals(List.of(3, 3), names.stream().map(name -> topics.get(name).partitions().size()).toList());
        }
    }
}

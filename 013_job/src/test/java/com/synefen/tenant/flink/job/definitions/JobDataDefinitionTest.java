/*
 * Checks that job definitions expand into full Flink SQL DDL and that the configured insert plans
 * against it. Each Kafka topic entry and JDBC table entry appends a WITH clause built from its own
 * fields and its parent meta definition. The expected strings pin every connector option and its
 * order. The DDL is then registered in a streaming TableEnvironment with Convert2Point as a
 * temporary function, and each execute statement is only explained, never run.
 */
package com.synefen.tenant.flink.job.definitions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.synefen.tenant.flink.job.functions.Convert2PointFunction;

import java.util.Collections;

import org.apache.flink.table.api.EnvironmentSettings;
import org.apache.flink.table.api.TableEnvironment;
import org.junit.jupiter.api.Test;

class JobDataDefinitionTest {

    @Test
    void kafkaAndJdbcDdlPlanIntoTheJobsInsert() {
        KafkaMetaDefinition kafkaMeta = new KafkaMetaDefinition();
        kafkaMeta.setBootstrapServer("127.0.0.1:9092");
        KafkaMetaDefinition.KafkaMetaTopicDefinition topic = new KafkaMetaDefinition.KafkaMetaTopicDefinition();
        topic.setTopic("open.devices");
        // The insert refers to the DDL's table name devices, not to the topic name.
        topic.setSql("create table devices(id string, lon string, lat string, PRIMARY KEY (id) NOT ENFORCED)");
        kafkaMeta.setTopicDefinitions(Collections.singletonList(topic));

        JdbcMetaDefinition jdbcMeta = new JdbcMetaDefinition();
        jdbcMeta.setUrl("jdbc:mysql://127.0.0.1:3306/open");
        jdbcMeta.setUserName("open");
        jdbcMeta.setPassword("secret");
        JdbcMetaDefinition.JdbcMetaTableDefinition table = new JdbcMetaDefinition.JdbcMetaTableDefinition();
        table.setTableName("device_locations");
        table.setSql("create table locations(id string, location string, PRIMARY KEY (id) NOT ENFORCED)");
        jdbcMeta.setTableDefinitions(Collections.singletonList(table));

        JobDataDefinition job = new JobDataDefinition();
        job.setName("device-location");
        job.setKafkaMeta(kafkaMeta);
        job.setJdbcMeta(jdbcMeta);
        job.setExecuteSql(Collections.singletonList("INSERT INTO locations SELECT id, Convert2Point(lon, lat) FROM devices"));

        // The Kafka options start at the earliest offset, take a consumer group made of the topic
        // plus -consumer, and read debezium-json.
        String kafkaDdl = topic.getFullDefinitionSql(job.getKafkaMeta());
        assertEquals("create table devices(id string, lon string, lat string, PRIMARY KEY (id) NOT ENFORCED) WITH ("
                + "'connector'='kafka','scan.startup.mode'='earliest-offset','properties.group.id'='open.devices-consumer',"
                + "'topic' = 'open.devices','properties.bootstrap.servers' = '127.0.0.1:9092','format'='debezium-json')", kafkaDdl);
        // The definition's table name device_locations goes into table-name, while the Flink-side
        // table keeps the name locations.
        String jdbcDdl = table.getFullDefinitionSql(job.getJdbcMeta());
        assertEquals("create table locations(id string, location string, PRIMARY KEY (id) NOT ENFORCED) WITH ("
                + "'connector'='jdbc','url'='jdbc:mysql://127.0.0.1:3306/open','table-name'='device_locations',"
                + "'username'='open','password'='secret')", jdbcDdl);

        TableEnvironment tEnv = TableEnvironment.create(EnvironmentSettings.inStreamingMode());
        // Must be registered before explainSql, because the insert calls Convert2Point.
        tEnv.createTemporaryFunction("Convert2Point", Convert2PointFunction.class);
        tEnv.executeSql(kafkaDdl);
        tEnv.executeSql(jdbcDdl);
        for (String sql : job.getExecuteSql()) {
            // explainSql only plans the statement, which is enough to show that the columns, types
            // and function resolve against both tables.
            tEnv.explainSql(sql);
        }
    }
}

/*
 * Runs JobDataApp end to end in its own JVM against a local Kafka broker and MariaDB. It feeds
 * Debezium change events for devices and polls the output table until the upserted points appear.
 * The order of steps matters: the schema is loaded and stale rows are deleted, then the events are
 * sent, and only then does the program start. Polling stops on success, when the program exits, or
 * after two minutes, and the asserts then show which one happened.
 */
package com.synefen.tenant.flink.job;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.synefen.flink.streaming.cores.testing.LocalJavaProcess;
import com.synefen.flink.streaming.cores.testing.LocalKafkaBroker;
import com.synefen.flink.streaming.cores.testing.LocalServers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JobDataApp run as a JVM of its own on the test classpath (LocalJavaProcess), with the test env's job definition
 * (configs/test/device-points.json): Debezium JSON of devices on Kafka in, their {"lat","lon"} points in MariaDB out.
 */
class JobDataAppTest {

    /**
     * Must match the topic named in the test environment's device-points.json job definition.
     */
    private static final String TOPIC = "open.devices";

    @Test
    void changeEventsOfDevicesBecomeTheirPointsInTheJdbcTable(@TempDir Path storage) throws Exception {
        try (Connection db = LocalServers.mariaDb();
             Statement statement = db.createStatement();
             InputStream schema = getClass().getClassLoader().getResourceAsStream("configs/test/schema.sql")) {
            // The whole schema script is sent in a single execute call.
            statement.execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
            // Removes rows from earlier runs so the poll cannot be satisfied by stale points.
            statement.execute("DELETE FROM flink_jobs.t_location WHERE id IN ('dev-1', 'dev-2')");

            try (LocalKafkaBroker broker = LocalKafkaBroker.start(0)) {
                // A single partition keeps the three events in send order, so dev-1's update is
                // read after its create.
                broker.createTopic(TOPIC, 1);
                Properties properties = new Properties();
                properties.setProperty("bootstrap.servers", broker.getBootstrapServers());
                try (KafkaProducer<String, String> producer = new KafkaProducer<>(properties, new StringSerializer(), new StringSerializer())) {
                    // get() blocks until each send is acknowledged, so all events are on the topic
                    // before the job starts.
                    producer.send(new ProducerRecord<>(TOPIC, "{\"before\":null,\"after\":{\"id\":\"dev-1\",\"lon\":\"121.47\",\"lat\":\"31.23\"},\"op\":\"c\"}")).get();
                    // The update moves dev-1 to lon 120.5 and lat 30.25, so the final row must
                    // reflect this after-image, not the create.
                    producer.send(new ProducerRecord<>(TOPIC, "{\"before\":{\"id\":\"dev-1\",\"lon\":\"121.47\",\"lat\":\"31.23\"},"
                            + "\"after\":{\"id\":\"dev-1\",\"lon\":\"120.5\",\"lat\":\"30.25\"},\"op\":\"u\"}")).get();
                    producer.send(new ProducerRecord<>(TOPIC, "{\"before\":null,\"after\":{\"id\":\"dev-2\",\"lon\":\"116.4\",\"lat\":\"39.9\"},\"op\":\"c\"}")).get();
                }

                // The broker address reaches the program through an environment variable, and its
                // output goes to a log in the temp directory.
                try (LocalJavaProcess program = LocalJavaProcess.start(JobDataApp.class.getName(),
                        Map.of("KAFKA_BOOTSTRAP_SERVERS", broker.getBootstrapServers()), Map.of(),
                        storage.resolve("job-data-app.log").toFile(), "--env", "test", "--configFile", "device-points.json")) {
                    Map<String, String> points = new HashMap<>();
                    long deadline = System.currentTimeMillis() + 120_000;
                    // Keeps polling until both devices exist and dev-1 shows the updated 30.25,
                    // while the program is alive and the deadline has not passed.
                    while (!(points.size() == 2 && points.get("dev-1").contains("30.25")) && program.isAlive()
                            && System.currentTimeMillis() < deadline) {
                        Thread.sleep(500);
                        // The map is cleared on every pass so it holds exactly one snapshot of the
                        // table.
                        points.clear();
                        try (ResultSet resultSet = statement.executeQuery("SELECT id, location FROM flink_jobs.t_location WHERE id IN ('dev-1', 'dev-2')")) {
                            while (resultSet.next()) {
                                points.put(resultSet.getString(1), resultSet.getString(2));
                            }
                        }
                    }
                    // If the program has died, its captured output becomes the failure message.
                    assertTrue(program.isAlive(), program.output());
                    // The lat and lon strings in the input come out as JSON numbers, with lat
                    // before lon.
                    assertEquals("{\"lat\":30.25,\"lon\":120.5}", points.get("dev-1"), program.output());
                    assertEquals("{\"lat\":39.9,\"lon\":116.4}", points.get("dev-2"));
                }
            }
        }
    }
}

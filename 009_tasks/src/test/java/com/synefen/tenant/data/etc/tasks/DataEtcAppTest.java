/*
 * Runs DataEtcApp end to end in its own JVM against a local Kafka broker, MariaDB and Redis, and
 * checks what it writes for four kinds of change event. The test first loads both schema scripts,
 * clears the rows and the Redis key this run touches, and seeds one tenant user with two
 * credentials. It then starts the broker, creates the source topic and launches the program with
 * the broker address and a temporary storage directory. Events go out through a string producer.
 * Results are read back from the database and the dead-letter topic through await, which retries a
 * probe until it returns non-null or its timeout passes.
 */
package com.synefen.tenant.data.etc.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.synefen.event.core.KafkaConstants;
import com.synefen.flink.streaming.cores.testing.LocalJavaProcess;
import com.synefen.flink.streaming.cores.testing.LocalKafkaBroker;
import com.synefen.flink.streaming.cores.testing.LocalServers;
import com.synefen.flink.streaming.cores.utils.StorageUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import redis.clients.jedis.Jedis;

/**
 * DataEtcApp run as a JVM of its own on the test classpath (LocalJavaProcess), with the test env
 * (configs/test/collect.json), on a real broker, MariaDB and Redis: Debezium change events of tenant_employees in,
 * employee_credentials and collect_logs rows out.
 */
class DataEtcAppTest {

    /**
     * Source topic of the job. It is created with one partition, so the events below are consumed
     * in the order they are sent.
     */
    private static final String TOPIC = "tenant.tenant_employees";
    /**
     * Redis hash in which the job caches user u1's document. It is deleted before the run so that
     * its contents and TTL can only come from the job.
     */
    private static final String DOCUMENT_KEY = "doc:User_Business_Credentials:u1";

    @Test
    void changeEventsAreCollectedAndRecordsThatCannotBeBoundGoToTheDeadLetterTopic(@TempDir Path storage) throws Exception {
        try (Connection db = LocalServers.mariaDb(); Statement statement = db.createStatement();
             Jedis jedis = new Jedis(LocalServers.env("REDIS_HOST", "127.0.0.1"), Integer.parseInt(LocalServers.env("REDIS_PORT", "6379")))) {
            // Each script runs as a single execute call. The clean-up below is also one string of
            // several statements, so this test relies on the connection accepting multiple
            // statements per execute.
            statement.execute(resource("db/schema.sql"));
            statement.execute(resource("configs/test/schema.sql"));
            // Removes what earlier runs left for e1, e2, e3 and u1, then seeds u1 with two
            // credential rows whose zsbh values Z001 and Z002 should end up in e1's
            // certificate_numbers. In collect_log_errors the quoted id is matched with LIKE
            // because it appears inside business_id rather than being the whole value.
            statement.execute("DELETE FROM companyinfocollect.employee_credentials WHERE id IN ('e1', 'e2');"
                    + "DELETE FROM companyinfocollect.collect_logs WHERE business_id IN ('e1', 'e2', 'e3');"
                    + "DELETE FROM companyinfocollect.collect_log_errors WHERE business_id LIKE '%''e2''%' OR business_id LIKE '%''e3''%';"
                    + "DELETE FROM etc_tenant.tenant_user_credential_details WHERE tenant_user_id = 'u1';"
                    + "DELETE FROM etc_tenant.tenant_users WHERE id = 'u1';"
                    + "INSERT INTO etc_tenant.tenant_users(id, name) VALUES ('u1', 'User One');"
                    + "INSERT INTO etc_tenant.tenant_user_credential_details(id, tenant_user_id, certificatetype, zsbh)"
                    + " VALUES ('c1', 'u1', '1', 'Z001'), ('c2', 'u1', '2', 'Z002')");
            // The cached document must be absent at the start, so that the job's first lookup
            // misses and reads etc_tenant.
            jedis.del(DOCUMENT_KEY);

            // The try blocks close in reverse order: producer and program first, then the broker,
            // then Redis and the database connection.
            try (LocalKafkaBroker broker = LocalKafkaBroker.start(0)) {
                broker.createTopic(TOPIC, 1);
                // Program output goes to a log file in the temporary directory. program.output()
                // is passed as the message of later assertions so that a failure shows what the
                // job printed.
                try (LocalJavaProcess program = LocalJavaProcess.start(DataEtcApp.class.getName(),
                        Map.of("KAFKA_BOOTSTRAP_SERVERS", broker.getBootstrapServers()),
                        Map.of(StorageUtil.STORAGE_PATH_PROPERTY, storage.toString()), storage.resolve("data-etc-app.log").toFile(),
                        "--env", "test", "--configFile", "collect.json");
                     KafkaProducer<String, String> producer = producer(broker)) {

                    // the source starts at the latest offset: the event goes again until the running job has taken it
                    String created = event("e1", "\"Zhang San\"", 1700000000000L);
                    // Up to 24 sends with a 5 second wait each, about two minutes in all. The loop
                    // stops early once the row appears or the program exits. The same event can
                    // therefore arrive several times.
                    Object[] employee = null;
                    for (int attempt = 0; attempt < 24 && employee == null && program.isAlive(); attempt++) {
                        producer.send(new ProducerRecord<>(TOPIC, "e1", created)).get();
                        employee = await(Duration.ofSeconds(5), () -> row(db,
                                "SELECT domainid, name, certificate_numbers FROM companyinfocollect.employee_credentials WHERE id = 'e1'"));
                    }
                    assertNotNull(employee, program.output());
                    assertEquals("d1", employee[0]);
                    assertEquals("Zhang San", employee[1]);
                    // enriched from the user's document: cached in Redis, read from etc_tenant on a miss
                    assertTrue(String.valueOf(employee[2]).matches("Z00[12];Z00[12]"), String.valueOf(employee[2]));
                    Map<String, String> document = jedis.hgetAll(DOCUMENT_KEY);
                    assertEquals("User One", document.get("user_name"));
                    // Redis returns -1 for a key without expiry and -2 for a missing key, so a
                    // positive TTL shows the job stored the document with an expiry.
                    assertTrue(jedis.ttl(DOCUMENT_KEY) > 0);

                    // ORDER BY id LIMIT 1 takes the earliest log row, since repeated sends of e1
                    // can leave more than one.
                    Object[] log = row(db, "SELECT business_table_name, db_partition, last_sync_version, step"
                            + " FROM companyinfocollect.collect_logs WHERE business_id = 'e1' ORDER BY id LIMIT 1");
                    assertNotNull(log);
                    assertEquals("tenant.tenant_employees", log[0]);
                    assertEquals("d1", log[1]);
                    // last_sync_version holds the event's ts_ms. The column comes back as
                    // LocalDateTime, and Timestamp.valueOf reads it in the JVM's default zone to
                    // compare with the millisecond value.
                    assertEquals(new Timestamp(1700000000000L), Timestamp.valueOf((LocalDateTime) log[2]));
                    assertEquals("[[@step1@]]", log[3]);

                    // without its table a record can't be bound: its raw message goes to the dead-letter topic
                    String unbound = "{\"before\":null,\"after\":{\"id\":\"e9\",\"name\":\"x\"},\"op\":\"c\",\"ts_ms\":1700000001000}";
                    producer.send(new ProducerRecord<>(TOPIC, "e9", unbound)).get();
                    // Reads the dead-letter topic from the start until a record whose value equals
                    // this raw message turns up, or 60 seconds pass.
                    ConsumerRecord<String, String> dead = deadLetter(broker, unbound);
                    assertNotNull(dead, program.output());
                    // The key is the record's db and table, each null here because the message has
                    // no source block, then '#' and the Kafka key: "null.null#e9".
                    assertEquals("null.null#e9", dead.key());

                    // a delete does not meet the content's condition (op != 'd'): nothing is written for it
                    producer.send(new ProducerRecord<>(TOPIC, "e3", "{\"before\":{\"id\":\"e3\",\"domainid\":\"d1\"},\"after\":null,"
                            + "\"source\":{\"db\":\"tenant\",\"table\":\"tenant_employees\"},\"op\":\"d\",\"ts_ms\":1700000003000}")).get();
                    // a batch that the database rejects (name is NOT NULL) is logged to collect_log_errors
                    producer.send(new ProducerRecord<>(TOPIC, "e2", event("e2", "null", 1700000002000L))).get();
                    // Waits up to 60 seconds for e2's batch to fail. Because e3 was sent earlier
                    // on the same single partition, the job has read e3 by the time this row
                    // exists.
                    Object[] error = await(Duration.ofSeconds(60), () -> row(db, "SELECT count_of_error, business_table_name, status"
                            + " FROM companyinfocollect.collect_log_errors WHERE business_id LIKE '%''e2''%'"));
                    assertNotNull(error, program.output());
                    assertEquals(1, ((Number) error[0]).intValue());
                    // business_table_name combines the source table and the domainid partition
                    // with '#'.
                    assertEquals("tenant.tenant_employees#d1", error[1]);
                    assertEquals(0, ((Number) error[2]).intValue());
                    // A rejected batch writes no employee_credentials row for e2.
                    assertEquals(null, row(db, "SELECT id FROM companyinfocollect.employee_credentials WHERE id = 'e2'"));
                    // One query covers both tables: null means e3 left no error row and no log
                    // row.
                    assertEquals(null, row(db, "SELECT id FROM companyinfocollect.collect_log_errors WHERE business_id LIKE '%''e3''%'"
                            + " UNION SELECT id FROM companyinfocollect.collect_logs WHERE business_id = 'e3'"));
                }
            }
        }
    }

    /**
     * nameJson is inserted into the JSON unquoted. Callers pass a quoted string, or the literal
     * null to break the NOT NULL name column as e2 does. Each event is a create ('c') for domainid
     * d1 and tenant user u1.
     */
    private static String event(String id, String nameJson, long tsMs) {
        return String.format("{\"before\":null,\"after\":{\"id\":\"%s\",\"domainid\":\"d1\",\"name\":%s,\"tenant_user_id\":\"u1\"},"
                + "\"source\":{\"db\":\"tenant\",\"table\":\"tenant_employees\"},\"op\":\"c\",\"ts_ms\":%s}", id, nameJson, tsMs);
    }

    /**
     * Opens a fresh consumer on the dead-letter topic named by KafkaConstants.getDtqTopic for
     * "jdbc_consumer_error". It returns the first record whose value equals the given message, or
     * null after 60 seconds.
     */
    private static ConsumerRecord<String, String> deadLetter(LocalKafkaBroker broker, String value) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("bootstrap.servers", broker.getBootstrapServers());
        properties.setProperty("group.id", "dead-letter-check");
        // Starting from the earliest offset lets the consumer see dead letters the job wrote
        // before this subscription.
        properties.setProperty("auto.offset.reset", "earliest");
        // the job creates the topic with its 3 partitions
        properties.setProperty("allow.auto.create.topics", "false");
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(properties, new StringDeserializer(), new StringDeserializer())) {
            consumer.subscribe(Collections.singleton(KafkaConstants.getDtqTopic("jdbc_consumer_error")));
            return await(Duration.ofSeconds(60), () -> {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
                    if (value.equals(record.value())) {
                        return record;
                    }
                }
                return null;
            });
        }
    }

    /**
     * String producer used for every event. Each send is followed by get(), so the test continues
     * only after the broker has acknowledged.
     */
    private static KafkaProducer<String, String> producer(LocalKafkaBroker broker) {
        Properties properties = new Properties();
        properties.setProperty("bootstrap.servers", broker.getBootstrapServers());
        return new KafkaProducer<>(properties, new StringSerializer(), new StringSerializer());
    }

    /**
     * Calls the probe at least once, even with a zero timeout, then every 250 ms. It returns the
     * first non-null value, or the last null once the nanoTime deadline has passed.
     */
    private static <T> T await(Duration timeout, Callable<T> probe) throws Exception {
        long deadline = System.nanoTime() + timeout.toNanos();
        while (true) {
            T value = probe.call();
            if (value != null || System.nanoTime() > deadline) {
                return value;
            }
            Thread.sleep(250);
        }
    }

    /**
     * Returns only the first row, as its column values in select order, or null when the query
     * finds nothing. Tests compare a missing row with null this way.
     */
    private static Object[] row(Connection db, String sql) throws Exception {
        try (PreparedStatement statement = db.prepareStatement(sql); ResultSet resultSet = statement.executeQuery()) {
            if (!resultSet.next()) {
                return null;
            }
            Object[] row = new Object[resultSet.getMetaData().getColumnCount()];
            for (int index = 0; index < row.length; index++) {
                row[index] = resultSet.getObject(index + 1);
            }
            return row;
        }
    }

    /**
     * Reads a classpath resource as UTF-8 text. A missing resource gives a null stream, and
     * readAllBytes then throws NullPointerException.
     */
    private static String resource(String name) throws Exception {
        try (InputStream stream = DataEtcAppTest.class.getClassLoader().getResourceAsStream(name)) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

/*
 * Tests DataJobAbstract's Kafka deserializer and its stream environment setup. The deserializer is
 * round-tripped through Java serialization and then fed a tombstone and a delete record. The
 * environment tests build an empty anonymous subclass and read back what command-line options
 * became in the configuration.
 */
package com.synefen.tenant.data.etc.tasks.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.synefen.flink.streaming.cores.properties.CheckpointConfigProperty;
import com.synefen.tenant.data.etc.tasks.components.BinlogRawValue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.MemorySize;
import org.apache.flink.configuration.ReadableConfig;
import org.apache.flink.configuration.RestOptions;
import org.apache.flink.configuration.TaskManagerOptions;
import org.apache.flink.connector.kafka.source.reader.deserializer.KafkaRecordDeserializationSchema;
import org.apache.flink.util.Collector;
import org.apache.flink.util.InstantiationUtil;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.jupiter.api.Test;

class DataJobAbstractTest {

    @Test
    void deserializerIsSerializableOnItsOwnAndSkipsTombstones() throws Exception {
        // the schema is shipped inside the job graph: it must not drag the job instance along
        KafkaRecordDeserializationSchema<BinlogRawValue> schema =
                InstantiationUtil.clone(DataJobAbstract.getDeserializationSchema());

        List<BinlogRawValue> out = new ArrayList<>();
        Collector<BinlogRawValue> collector = new Collector<BinlogRawValue>() {
            @Override
            public void collect(BinlogRawValue record) {
                out.add(record);
            }

            @Override
            public void close() {
            }
        };
        // A record with a key but a null value is a tombstone; the schema emits nothing for it, so
        // the collector stays empty.
        schema.deserialize(new ConsumerRecord<>("tenant.tenant_users", 0, 0L, "k".getBytes(StandardCharsets.UTF_8), null), collector);
        assertTrue(out.isEmpty());

        // A delete: after is null and the row is in before, so the id and partition must be read
        // from before.
        String message = "{\"before\":{\"id\":5,\"organization_id\":\"o1\"},\"after\":null,"
                + "\"source\":{\"db\":\"tenant\",\"table\":\"tenant_users\"},\"op\":\"d\",\"ts_ms\":1700000000000}";
        schema.deserialize(new ConsumerRecord<>("tenant.tenant_users", 0, 1L, null, message.getBytes(StandardCharsets.UTF_8)), collector);
        assertEquals(1, out.size());
        // The numeric id 5 comes back as the string "5", and for this table the partition is
        // organization_id.
        assertEquals("5", out.get(0).getId());
        assertEquals("o1", out.get(0).getPartition());
        assertEquals("tenant.tenant_users", out.get(0).getFullTable());
        // ts_ms becomes the last sync version, a Date holding the same milliseconds.
        assertEquals(1700000000000L, out.get(0).getLastSyncVersion().getTime());
    }

    @Test
    void commandLineOptionsReachTheEnvironmentWithMemoryInMebibytesByDefault() {
        // A bare 2048 has no unit and is read as mebibytes, while 1g keeps its own unit; the port
        // is parsed as an integer.
        ParameterTool args = ParameterTool.fromArgs(new String[]{"--taskmanager.memory.process.size", "2048",
                "--taskmanager.memory.managed.size", "1g", "--rest.port", "8082"});
        // DataJobAbstract is abstract, so it is instantiated through an empty anonymous subclass
        // with an empty source list.
        DataJobAbstract job = new DataJobAbstract(Collections.emptyList(), "test", false) {
        };

        ReadableConfig config = job.getStreamExecutionEnvironment(new CheckpointConfigProperty(args, "file:///tmp/checkpoints")).getConfiguration();

        assertEquals(MemorySize.ofMebiBytes(2048), config.get(TaskManagerOptions.TOTAL_PROCESS_MEMORY));
        assertEquals(MemorySize.parse("1g"), config.get(TaskManagerOptions.MANAGED_MEMORY_SIZE));
        assertEquals(8082, config.get(RestOptions.PORT));
    }

    @Test
    void checkpointIntervalComesFromTheArgumentsAndDefaultsToTenMinutes() {
        DataJobAbstract job = new DataJobAbstract(Collections.emptyList(), "test", false) {
        };

        // An explicit checkpoint.interval is taken as milliseconds; without it the interval is
        // 600000 ms, that is ten minutes.
        assertEquals(2000L, job.getStreamExecutionEnvironment(new CheckpointConfigProperty(
                ParameterTool.fromArgs(new String[]{"--checkpoint.interval", "2000"}), "file:///tmp/checkpoints")).getCheckpointInterval());
        assertEquals(600000L, job.getStreamExecutionEnvironment(new CheckpointConfigProperty(
                ParameterTool.fromArgs(new String[0]), "file:///tmp/checkpoints")).getCheckpointInterval());
    }
}

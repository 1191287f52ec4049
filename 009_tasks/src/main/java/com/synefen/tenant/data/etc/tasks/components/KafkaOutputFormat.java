/*
 * A Flink output format that buffers DtqRecordDto records in a memory queue and sends them as
 * string key/value messages to one Kafka topic. A batch is sent when writeRecord fills the queue
 * to batchSize, every batchIntervalMs from a one-thread scheduler started in open, and once more
 * in close. The queue and producer are used under a lock on the KafkaOutputFormat class object,
 * which every instance in the JVM shares, so the timer thread and the task thread never work on
 * the queue at the same time. The producer is created lazily on the first non-empty flush, which
 * also makes sure the topic exists.
 */
package com.synefen.tenant.data.etc.tasks.components;

import com.synefen.flink.streaming.cores.utils.KafkaUtils;
import com.synefen.tenant.data.etc.tasks.dtos.DtqRecordDto;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.flink.api.common.io.RichOutputFormat;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.util.concurrent.ExecutorThreadFactory;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;

public class KafkaOutputFormat extends RichOutputFormat<DtqRecordDto> {

    /**
     * Kept separately for the admin properties passed to ensureTopic.
     */
    private final String bootstrapServer;

    private final Queue<DtqRecordDto> batchQueue = new LinkedList<>();
    private final Map<String, Object> kafkaPropertyConfig;
    private final int batchIntervalMs;
    private final int batchSize;
    private final String topic;
    /**
     * Transient fields are not serialized with the format. They are set up on the worker: the
     * scheduler in open and the producer in flush.
     */
    private transient KafkaProducer<String, String> kafkaProducer;
    private transient ScheduledFuture<?> scheduledFuture;
    private transient ScheduledExecutorService scheduler;

    public KafkaOutputFormat(String bootstrapServer, String topic, int batchSize, int batchIntervalMs) {
        this.batchSize = batchSize;
        this.batchIntervalMs = batchIntervalMs;
        this.bootstrapServer = bootstrapServer;

        // Only the servers and the string serializers are set here, so every other producer
        // setting keeps its Kafka default.
        kafkaPropertyConfig = new HashMap<>();
        kafkaPropertyConfig.put("bootstrap.servers", bootstrapServer);
        kafkaPropertyConfig.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        kafkaPropertyConfig.put("value.serializer", "org.apache.kafka.common.serialization.StringSerializer");

        this.topic = topic;
    }

    @Override
    public void configure(Configuration parameters) {
    }

    @Override
    public void open(int taskNumber, int numTasks) throws IOException {
        // scheduleWithFixedDelay starts each run batchIntervalMs after the previous run ends, so
        // slow sends do not make runs pile up. The first run also waits batchIntervalMs, and a
        // delay of zero or less makes the executor throw IllegalArgumentException.
        this.scheduler = Executors.newScheduledThreadPool(1, new ExecutorThreadFactory("kafka-dlq-output-format"));
        this.scheduledFuture = scheduler.scheduleWithFixedDelay(() -> {
            synchronized (KafkaOutputFormat.class) {
                flush();
            }
        }, batchIntervalMs, batchIntervalMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void writeRecord(DtqRecordDto record) throws IOException {
        synchronized (KafkaOutputFormat.class) {
            batchQueue.add(record);
            // With batchSize 100, the 100th record triggers a send on the caller's thread.
            if (batchQueue.size() >= batchSize) {
                flush();
            }
        }
    }

    @Override
    public void close() throws IOException {
        // shutdown lets a flush that is already running finish but starts no new ones. The final
        // flush then sends what is left before the producer closes.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        synchronized (KafkaOutputFormat.class) {
            flush();
            if (kafkaProducer != null) {
                this.kafkaProducer.close();
            }
        }
    }

    /**
     * Callers already hold the class lock. Java monitors are reentrant, so taking it again here
     * does not block.
     */
    private void flush() {
        if (batchQueue.isEmpty()) {
            return;
        }

        synchronized (KafkaOutputFormat.class) {
            while (!batchQueue.isEmpty()) {
                if (kafkaProducer == null) {
                    // The null check is repeated under the KafkaUtils lock so that only one
                    // producer is built.
                    synchronized (KafkaUtils.class) {
                        if (kafkaProducer == null) {
                            kafkaProducer = new KafkaProducer<>(kafkaPropertyConfig);

                            Properties properties = new Properties();
                            properties.setProperty("bootstrap.servers", bootstrapServer);
                            properties.setProperty("client.id", String.format("admin-client-ensure-topic-%s", Thread.currentThread().getId()));

                            KafkaUtils.ensureTopic(topic, properties);
                        }
                    }
                }

                DtqRecordDto value = batchQueue.poll();
                String key = String.format("%s.%s#%s", value.getDbName(), value.getTableName(), value.getId());
                // Each key is always sent to the same partition. For example, if the key's hash
                // were -7 and PARTITION_COUNT were 3, the partition would be 7 % 3 = 1.
                int partition = Math.abs(key.hashCode()) % KafkaUtils.PARTITION_COUNT;

                ProducerRecord<String, String> record = new ProducerRecord<>(topic, partition, key, new String(value.getValue()));
                // send is asynchronous, so a message may still sit in the producer's buffer after
                // flush returns, until the producer sends or closes.
                this.kafkaProducer.send(record);
            }

            batchQueue.clear();
        }
    }
}

package com.synefen.flink.streaming.cores.testing;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import kafka.server.KafkaConfig;
import kafka.server.KafkaServer;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.AdminClientConfig;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.common.network.ListenerName;
import org.apache.kafka.common.security.auth.SecurityProtocol;
import org.apache.kafka.common.utils.Time;
import org.apache.kafka.common.utils.Utils;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import scala.Option;

/**
 * A single Kafka broker (the real one, kafka_2.12 3.2.3) with its ZooKeeper, both in this JVM on 127.0.0.1.
 * <p>
 * By hand: {@code main [port] [topic...]} runs one until stopped (port 9092 by default) and creates the topics.
 */
public final class LocalKafkaBroker implements AutoCloseable {

    private final File dataDir;
    private final ZooKeeperServer zooKeeperServer;
    private final ServerCnxnFactory zooKeeperFactory;
    private final KafkaServer kafkaServer;
    private final String bootstrapServers;

    private LocalKafkaBroker(int port) throws IOException, InterruptedException {
        this.dataDir = Files.createTempDirectory("local-kafka").toFile();
        // Snapshots and transaction log share the zk subdirectory; 500 is the tick time in
        // milliseconds.
        this.zooKeeperServer = new ZooKeeperServer(new File(dataDir, "zk"), new File(dataDir, "zk"), 500);
        // Port 0 lets the OS pick a free ZooKeeper port; 100 caps client connections.
        this.zooKeeperFactory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 100);
        this.zooKeeperFactory.startup(zooKeeperServer);

        Properties properties = new Properties();
        properties.setProperty("broker.id", "0");
        properties.setProperty("listeners", String.format("PLAINTEXT://127.0.0.1:%s", port));
        // Uses the actual ZooKeeper port, which is known only after startup.
        properties.setProperty("zookeeper.connect", String.format("127.0.0.1:%s", zooKeeperFactory.getLocalPort()));
        properties.setProperty("log.dirs", new File(dataDir, "kafka").getAbsolutePath());
        // One broker: each replication factor and min ISR is 1, because higher defaults cannot be
        // met by a single broker.
        properties.setProperty("num.partitions", "1");
        properties.setProperty("offsets.topic.replication.factor", "1");
        properties.setProperty("offsets.topic.num.partitions", "1");
        properties.setProperty("transaction.state.log.replication.factor", "1");
        properties.setProperty("transaction.state.log.min.isr", "1");
        // No initial rebalance delay, so consumer groups in tests join at once.
        properties.setProperty("group.initial.rebalance.delay.ms", "0");
        this.kafkaServer = new KafkaServer(KafkaConfig.fromProps(properties), Time.SYSTEM, Option.empty(), false);
        this.kafkaServer.startup();
        // With port 0 the listener binds to any free port, so the real port is read from the
        // running server.
        this.bootstrapServers = String.format("127.0.0.1:%s",
                kafkaServer.boundPort(ListenerName.forSecurityProtocol(SecurityProtocol.PLAINTEXT)));
    }

    /**
     * @param port broker port, 0 for any free one
     */
    public static LocalKafkaBroker start(int port) throws IOException, InterruptedException {
        return new LocalKafkaBroker(port);
    }

    public String getBootstrapServers() {
        return bootstrapServers;
    }

    /**
     * Replication factor 1 matches the single broker; the call waits up to 30 seconds and throws
     * if creation fails, including when the topic already exists.
     */
    public void createTopic(String topic, int partitions) throws Exception {
        Properties properties = new Properties();
        properties.setProperty(AdminClientConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers);
        try (AdminClient adminClient = AdminClient.create(properties)) {
            adminClient.createTopics(Collections.singleton(new NewTopic(topic, partitions, (short) 1)))
                    .all().get(30, TimeUnit.SECONDS);
        }
    }

    @Override
    public void close() {
        // Broker first, since it depends on ZooKeeper; the data directory goes last, once nothing
        // writes to it.
        kafkaServer.shutdown();
        kafkaServer.awaitShutdown();
        zooKeeperFactory.shutdown();
        zooKeeperServer.shutdown();
        try {
            Utils.delete(dataDir);
        } catch (IOException ignored) {
            // a temporary directory
        }
    }

    public static void main(String[] args) throws Exception {
        // The first argument is the port, 9092 by default; a non-numeric value throws
        // NumberFormatException.
        LocalKafkaBroker broker = start(args.length > 0 ? Integer.parseInt(args[0]) : 9092);
        // The shutdown hook closes the broker on Ctrl-C, so the temporary directory is removed.
        Runtime.getRuntime().addShutdownHook(new Thread(broker::close));
        // The remaining arguments are topic names, each created with one partition.
        for (int index = 1; index < args.length; index++) {
            broker.createTopic(args[index], 1);
        }
        // subList from min(1, length) avoids an out-of-range index when no arguments are given.
        System.out.printf("Kafka broker on %s, topics %s; stop with Ctrl-C%n", broker.getBootstrapServers(),
                String.join(",", java.util.Arrays.asList(args).subList(Math.min(1, args.length), args.length)));
        // Joining the current thread blocks forever and keeps the JVM alive until the hook runs.
        Thread.currentThread().join();
    }
}

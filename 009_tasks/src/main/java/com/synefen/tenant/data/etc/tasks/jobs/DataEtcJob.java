/*
 * Builds and runs one Flink streaming job that reads binlog records from Kafka and passes each
 * stream on to JDBC subscribers. coreExecute runs the parent's setup, creates the environment,
 * deserializer and shared JDBC options, calls buildConfigSourceAndSink for every configuration,
 * then registers a logging listener and calls execute. For each merged Kafka connection, exactly
 * one topic subscriber must match, and its group id and uid name the Kafka source. The source's
 * records get event-time watermarks from lastSyncVersion and go to the inherited
 * buildJdbcSubscriber.
 */
package com.synefen.tenant.data.etc.tasks.jobs;

import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.flink.streaming.cores.properties.CheckpointConfigProperty;
import com.synefen.tenant.data.etc.tasks.components.BinlogRawValue;
import com.synefen.tenant.data.etc.tasks.properties.DataEtcConfigProperty;

import java.io.Serializable;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Date;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.commons.collections.CollectionUtils;
import org.apache.flink.api.common.JobExecutionResult;
import org.apache.flink.api.common.eventtime.SerializableTimestampAssigner;
import org.apache.flink.api.common.eventtime.WatermarkStrategy;
import org.apache.flink.connector.jdbc.JdbcExecutionOptions;
import org.apache.flink.connector.kafka.source.KafkaSource;
import org.apache.flink.connector.kafka.source.enumerator.initializer.OffsetsInitializer;
import org.apache.flink.connector.kafka.source.reader.deserializer.KafkaRecordDeserializationSchema;
import org.apache.flink.core.execution.JobClient;
import org.apache.flink.core.execution.JobListener;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.kafka.clients.consumer.OffsetResetStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataEtcJob extends DataJobAbstract {
  private static final Logger logger = LoggerFactory.getLogger(DataEtcJob.class);
  private final Collection<DataEtcConfigProperty> configProperties;
  private final String primaryKeyName = "id";
  private final String env;
  private final String configFile;
  private final boolean isDebug;
  private final CheckpointConfigProperty checkpointConfigProperty;

  public DataEtcJob(
          CheckpointConfigProperty checkpointConfigProperty,
          Collection<DataEtcConfigProperty> configProperties,
          String env,
          String configFile,
          boolean isDebug) {
    super(configProperties, configFile, isDebug);
    this.checkpointConfigProperty = checkpointConfigProperty;
    this.configProperties = configProperties;
    this.env = env;
    this.configFile = configFile;
    this.isDebug = isDebug;

  }

  @Override
  protected void coreExecute() throws Exception {
    super.coreExecute();

    StreamExecutionEnvironment env = this.getStreamExecutionEnvironment(checkpointConfigProperty);
    KafkaRecordDeserializationSchema<BinlogRawValue> kafkaRecordDeserializationSchema = getDeserializationSchema();

    // One options object is shared by every sink: rows are flushed at 500 per batch or after 60
    // seconds, with up to 3 retries.
    JdbcExecutionOptions jdbcExecutionOptions =
            JdbcExecutionOptions
                    .builder()
                    .withBatchSize(500)
                    .withBatchIntervalMs(60000L)
                    .withMaxRetries(3)
                    .build();
    // Every configuration adds its sources to the same environment, so a single execute submits
    // them all together as one job.
    for (DataEtcConfigProperty config : configProperties) {
      buildConfigSourceAndSink(
              env,
              kafkaRecordDeserializationSchema,
              jdbcExecutionOptions,
              config
      );
    }

    // Joins the distinct titles in iteration order with semicolons; for example, titles a, b, a
    // give "a;b". The result is used only in the job name.
    String title = configProperties.stream().map(i -> i.getTitle()).distinct().collect(Collectors.joining(";"));
    // The listener must be registered before execute to receive callbacks; both callbacks only
    // log, and only when the client or result is non-null.
    env.registerJobListener(new JobListener() {
      @Override
      public void onJobSubmitted(@Nullable JobClient jobClient, @Nullable Throwable throwable) {
        if (jobClient != null) {
          logger.error(
                  "Job以及提交到服务端: jobId={};status={};",
                  jobClient.getJobID(),
                  jobClient.getJobStatus()
          );
        }
      }

      @Override
      public void onJobExecuted(
              @Nullable JobExecutionResult jobExecutionResult,
              @Nullable Throwable throwable
      ) {
        if (jobExecutionResult != null) {
          logger.error(
                  "Job以及提交到服务端: jobId={};JobExecutionResult={};",
                  jobExecutionResult.getJobID(),
                  jobExecutionResult.isJobExecutionResult()
          );
        }
      }
    });
    // For example, env prod, title a;b and configFile orders give the job name
    // "job-v18.3:prod-环境-a;b-orders".
    env.execute(
            String.format("job-v18.3:%s-环境-%s-%s", this.env, title, this.configFile)
    );
  }

  private void buildConfigSourceAndSink(
          StreamExecutionEnvironment env,
          KafkaRecordDeserializationSchema<BinlogRawValue> kafkaRecordDeserializationSchema,
          JdbcExecutionOptions jdbcExecutionOptions,
          DataEtcConfigProperty config
  ) {

    // Fails fast on a null configuration, or on one with no topic subscribers, before any source
    // is built.
    if (config == null || CollectionUtils.isEmpty(config.getTopicSubscribers())) {
      throw new BadEventException("无效KafkaTopic配置数据信息");
    }

    // 处理kafka链接以及主题订阅相关消息
    Collection<DataEtcConfigProperty.TmpMergedKafkaConnectionTopicInfo> kafkaConnectionTopicInfos
            = getMergedKafkaConnections(config);

    kafkaConnectionTopicInfos.forEach(kti -> {

      // Keeps the subscribers that name this connection and whose topic is one of the connection's
      // topics, comparing both case-insensitively.
      Collection<DataEtcConfigProperty.TopicSubscriberConfigProperty> selectedTopicSubscriberConfigs =
              config
                      .getTopicSubscribers()
                      .stream()
                      .filter(ix -> {
                        return ix.getRefKafkaName().equalsIgnoreCase(kti.getKafkaConnection().getName())
                                && kti.getTopics().stream().anyMatch(ii -> ii.equalsIgnoreCase(ix.getTopic()));
                      })
                      .collect(Collectors.toList());

      // Exactly one match is required: none raises 无效主题配置, and more than one raises an error that
      // names the first match's topic.
      if (CollectionUtils.isEmpty(selectedTopicSubscriberConfigs)) {
        throw new BadEventException("无效主题配置");
      }

      DataEtcConfigProperty.TopicSubscriberConfigProperty selectedSubscriberConfig =
              selectedTopicSubscriberConfigs.stream().findFirst().get();
      if (selectedTopicSubscriberConfigs.size() > 1) {
        throw new BadEventException(String.format(
                "同一个主题(%s)在一个文件中必须只能只有一个主题订阅",
                selectedSubscriberConfig.getTopic()
        ));
      }

      // The source subscribes to every topic merged under this connection, not only the topic of
      // the selected subscriber.
      String[] selectedTopics = kti.getTopics().toArray(new String[kti.getTopics().size()]);

      // For example, group grp, uid u1 and configFile orders give g_grp_u1, cli_grp_u1 and
      // uid_orders_g_grp_u1. Changing these names detaches the job from its committed Kafka
      // offsets (group id) or from operator state restored by uid.
      String groupId = String.format("g_%s_%s", config.getGroupId(), selectedSubscriberConfig.getUid());
      String clientId = String.format("cli_%s_%s", config.getGroupId(), selectedSubscriberConfig.getUid());
      String sourceUid = String.format("uid_%s_%s", this.configFile, groupId);

      // The socket receive buffer is 5120 bytes, reduced to 512 when configFile is "others" in any
      // letter case.
      int receiveBufferConfig = 5 * 1024;
      if ("others".equalsIgnoreCase(configFile)) {
        receiveBufferConfig = 512;
      }
      logger.error("init with configFile={} receiveBufferConfig={};", configFile, receiveBufferConfig);

      // Starts from the group's committed offsets and falls back to the latest offset when none
      // exist. Auto commit is off, so the committed position advances only when a checkpoint
      // commits it.
      KafkaSource<BinlogRawValue> binLogKafkaSource = KafkaSource
              .<BinlogRawValue>builder()
              .setBootstrapServers(kti.getKafkaConnection().getBootstrapServer())
              .setStartingOffsets(OffsetsInitializer.committedOffsets(OffsetResetStrategy.LATEST))
              .setGroupId(groupId)
              .setClientIdPrefix(clientId)
              .setTopics(selectedTopics)
              .setDeserializer(kafkaRecordDeserializationSchema)
              .setProperty("session.timeout.ms", "120000")
              .setProperty("max.poll.interval.ms", "300000")
              .setProperty("enable.auto.commit", "false")
              .setProperty("fetch.max.bytes", String.valueOf(20 * 1024 * 1024))
              .setProperty("receive.buffer.bytes", String.valueOf(receiveBufferConfig))
              .setProperty("commit.offsets.on.checkpoint", "true")
              .build();

      // Event time comes from each record's lastSyncVersion, which must be non-null. Watermarks
      // trail the highest time seen by 5 minutes, and a split idle for 10 seconds stops holding
      // the watermark back.
      WatermarkStrategy watermarkStrategy = WatermarkStrategy
              .<BinlogRawValue>forBoundedOutOfOrderness(Duration.of(5, ChronoUnit.MINUTES))
              .withTimestampAssigner((SerializableTimestampAssigner<BinlogRawValue>)
                      (event, timestamp) -> {
                        BinlogRawValue rawValue = (BinlogRawValue) event;
                        Date lastSyncVersion = rawValue.getLastSyncVersion();
                        return lastSyncVersion.getTime();
                      })
              .withIdleness(Duration.ofSeconds(10));

      // The source runs with parallelism 5 and is tagged with sourceUid so its state can be
      // matched on restore.
      SingleOutputStreamOperator<BinlogRawValue> debeziumJsonNodeDtoKeyedStream = env
              .fromSource(
                      binLogKafkaSource,
                      watermarkStrategy,
                      String.format("订阅v2-%s", selectedSubscriberConfig.getTopic())
              )
              .setParallelism(5)
              .uid(sourceUid);

      // Passes on the connection's bootstrap server, the source stream, the shared JDBC options,
      // this configuration, the selected subscriber's contents and sourceUid.
      buildJdbcSubscriber(
              kti.getKafkaConnection().getBootstrapServer(),
              debeziumJsonNodeDtoKeyedStream,
              jdbcExecutionOptions,
              config,
              selectedSubscriberConfig.getSubscriberContents(),
              sourceUid
      );
    });

  }
}

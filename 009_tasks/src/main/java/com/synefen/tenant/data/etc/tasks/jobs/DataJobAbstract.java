/*
 * Provides building blocks for Flink jobs that read binlog-style JSON change records from Kafka
 * and write them to JDBC databases. coreExecute only checks that configuration is present.
 * getStreamExecutionEnvironment builds an environment with RocksDB state and checkpointing, and
 * getDeserializationSchema turns Kafka message values into BinlogRawValue objects.
 * getMergedKafkaConnections resolves topic subscribers to their Kafka connections.
 * buildJdbcSubscriber attaches one keyed, single-parallelism sink per referenced JDBC connection,
 * creating it through sync2JdbcSink and getJdbcConnectionOption. Shared state is a per-instance
 * set of operator uids that rejects duplicates, and a static map that caches connection options by
 * URL for every instance in the JVM.
 */
package com.synefen.tenant.data.etc.tasks.jobs;

import com.alibaba.fastjson.JSONObject;
import com.synefen.event.core.FlinkConstants;
import com.synefen.event.core.FlinkJobAbstract;
import com.synefen.event.core.JsonProvider;
import com.synefen.event.core.JsonProviderImpl;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.core.exceptions.NoSupportEventException;
import com.synefen.event.core.jdbc.JdbcNameParameterSqlParser;
import com.synefen.event.core.jdbc.JdbcNameParameterSqlParserImpl;
import com.synefen.event.core.jdbc.ParseSqlParameter;
import com.synefen.event.job.core.domain.dtos.RedisConfig;
import com.synefen.flink.streaming.cores.properties.CheckpointConfigProperty;
import com.synefen.tenant.data.etc.tasks.components.BinlogRawValue;
import com.synefen.tenant.data.etc.tasks.components.CustomJdbcOutputFormat;
import com.synefen.tenant.data.etc.tasks.components.CustomJdbcOutputFormatParameterWrapper;
import com.synefen.tenant.data.etc.tasks.components.impls.CustomJdbcAcceptPreparedStatementParameterImpl;
import com.synefen.tenant.data.etc.tasks.properties.DataEtcConfigProperty;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.flink.api.common.serialization.AbstractDeserializationSchema;
import org.apache.flink.api.common.serialization.DeserializationSchema;
import org.apache.flink.api.java.functions.KeySelector;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.BlobServerOptions;
import org.apache.flink.configuration.ConfigOption;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.configuration.JobManagerOptions;
import org.apache.flink.configuration.MemorySize;
import org.apache.flink.configuration.RestOptions;
import org.apache.flink.configuration.TaskManagerOptions;
import org.apache.flink.connector.jdbc.JdbcConnectionOptions;
import org.apache.flink.connector.jdbc.JdbcExecutionOptions;
import org.apache.flink.connector.jdbc.JdbcStatementBuilder;
import org.apache.flink.connector.jdbc.internal.GenericJdbcSinkFunction;
import org.apache.flink.connector.jdbc.internal.JdbcOutputFormat;
import org.apache.flink.connector.jdbc.internal.executor.JdbcBatchStatementExecutor;
import org.apache.flink.connector.kafka.source.reader.deserializer.KafkaRecordDeserializationSchema;
import org.apache.flink.contrib.streaming.state.EmbeddedRocksDBStateBackend;
import org.apache.flink.streaming.api.CheckpointingMode;
import org.apache.flink.streaming.api.datastream.KeyedStream;
import org.apache.flink.streaming.api.datastream.SingleOutputStreamOperator;
import org.apache.flink.streaming.api.environment.CheckpointConfig;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.apache.flink.streaming.connectors.kafka.internals.KafkaDeserializationSchemaWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.util.StringUtils;

public abstract class DataJobAbstract extends FlinkJobAbstract {

  private static final Logger logger = LoggerFactory.getLogger(DataEtcJob.class);

  /** 健值actionHash */
  private final Set<String> _calculatedActionIdHash = Collections.synchronizedSet(new HashSet<>());

  /** collectConfig */
  private final Collection<DataEtcConfigProperty> configProperties;
  /** configFile */
  private final String configFile;

  /** isDebug */
  private final boolean isDebug;

  /** jdbcConnectionOptionsMap */
  private static Map<String, JdbcConnectionOptions> jdbcConnectionOptionsMap =
      new ConcurrentHashMap<>();

  protected DataJobAbstract(
      Collection<DataEtcConfigProperty> configProperties, String configFile, boolean isDebug) {
    this.configProperties = configProperties;
    this.configFile = configFile;
    this.isDebug = isDebug;
  }

  @Override
  protected void coreExecute() throws Exception {
    // Validation only: a null or empty configuration collection stops startup with
    // BadEventException.
    if (CollectionUtils.isEmpty(configProperties)) {
      throw new BadEventException("无效配置数据; 无法启动归集功能");
    }
  }

  /**
   * 获取合并的合并主题
   *
   * @param config config
   * @return Collection
   */
  protected Collection<DataEtcConfigProperty.TmpMergedKafkaConnectionTopicInfo>
      getMergedKafkaConnections(DataEtcConfigProperty config) {
    // A null config, or one with no topic subscribers, fails at once rather than producing an
    // empty result.
    if (config == null || CollectionUtils.isEmpty(config.getTopicSubscribers())) {
      throw new BadEventException("无效主题配置数据; 无法启动归集功能");
    }

    Collection<DataEtcConfigProperty.TmpMergedKafkaConnectionTopicInfo>
        mergedKafkaConnectionsTopicInfos =
            config.getTopicSubscribers().stream()
                .map(
                    subscriberConfigProperty -> {
                      // For each subscriber, the first Kafka connection whose name equals
                      // refKafkaName ignoring case is used; the result has one entry per
                      // subscriber, each holding that subscriber's single topic, so two
                      // subscribers on the same connection give two entries.
                      Optional<DataEtcConfigProperty.KafkaConnectionConfigProperty>
                          kafkaConnectionConfigOptional =
                              config.getKafkaConnections().stream()
                                  .filter(
                                      ii ->
                                          ii.getName()
                                              .equalsIgnoreCase(
                                                  subscriberConfigProperty.getRefKafkaName()))
                                  .findFirst();
                      // An unresolved refKafkaName aborts the whole build, and the message
                      // includes the missing name.
                      if (!kafkaConnectionConfigOptional.isPresent()) {
                        throw new BadEventException(
                            String.format(
                                "无效refKafkaName配置(%s), 无法找到对应的配置",
                                subscriberConfigProperty.getRefKafkaName()));
                      }
                      DataEtcConfigProperty.TmpMergedKafkaConnectionTopicInfo
                          mergedKafkaConnectionTopicInfo =
                              DataEtcConfigProperty.TmpMergedKafkaConnectionTopicInfo.create(
                                  kafkaConnectionConfigOptional.get());
                      mergedKafkaConnectionTopicInfo.addTopic(subscriberConfigProperty.getTopic());
                      return mergedKafkaConnectionTopicInfo;
                    })
                .collect(Collectors.toList());
    return mergedKafkaConnectionsTopicInfos;
  }

  /**
   * 构建jdbc目标算子
   *
   * @param bootstrapServer 启动服务地址
   * @param binlogRawValueKeyedStream bin
   * @param jdbcExecutionOptions 拉取数量设置
   * @param config config
   * @param jdbcSubscriberContentConfigProperties 目标订阅配置
   * @param sourceUid sourcesUID
   */
  protected void buildJdbcSubscriber(
      String bootstrapServer,
      SingleOutputStreamOperator<BinlogRawValue> binlogRawValueKeyedStream,
      JdbcExecutionOptions jdbcExecutionOptions,
      DataEtcConfigProperty config,
      Collection<DataEtcConfigProperty.JdbcSubscriberContentConfigProperty>
          jdbcSubscriberContentConfigProperties,
      String sourceUid) {

    // A null or empty subscriber list is rejected before any sink is built.
    if (CollectionUtils.isEmpty(jdbcSubscriberContentConfigProperties)) {
      throw new BadEventException("无效的目标订阅配置");
    }

    // One pass runs per distinct refJdbcName, compared as exact strings, while the connection
    // lookup below ignores case; so "db1" and "DB1" give two passes that resolve to the same
    // connection and build two separate sinks.
    jdbcSubscriberContentConfigProperties.stream()
        .map(ii -> ii.getRefJdbcName())
        .distinct()
        .forEach(
            jdbcName -> {
              // 从别名获取连接信息
              Optional<DataEtcConfigProperty.JdbcConnectionConfigProperty>
                  jdbcConnectionConfigPropertyOptional =
                      config.getJdbcConnections().stream()
                          .filter(jdbcC -> jdbcC.getName().equalsIgnoreCase(jdbcName))
                          .findFirst();
              if (!jdbcConnectionConfigPropertyOptional.isPresent()) {
                throw new BadEventException("找不到数据源配置");
              }

              DataEtcConfigProperty.JdbcConnectionConfigProperty jdbcConnectionConfigProperty =
                  jdbcConnectionConfigPropertyOptional.get();

              JdbcConnectionOptions jdbcConnectionOptions =
                  getJdbcConnectionOption(jdbcConnectionConfigProperty);
              if (!CollectionUtils.isEmpty(jdbcSubscriberContentConfigProperties)) {

                // Only the content of entries whose refJdbcName exactly equals this pass's name is
                // collected, in input order, so statements run in configuration order for this
                // connection.
                Collection<String> batchSql =
                    jdbcSubscriberContentConfigProperties.stream()
                        .filter(ii -> jdbcName.equals(ii.getRefJdbcName()))
                        .map(ii -> ii.getContent())
                        .collect(Collectors.toList());

                // 追加归集日志记录
                batchSql.add(
                    String.format(
                        "INSERT INTO `companyinfocollect`.`collect_logs`(`business_id`, `business_table_name`, `db_partition`, `last_sync_version`, `created_time`, `step`)"
                            + " VALUES (:%s, :%s,:%s,:%s, CURRENT_TIMESTAMP,'[[@step1@]]')",
                        "id",
                        "fullTable",
                        "partition",
                        "lastSyncVersion"));

                // Condition expressions come from every entry in the collection, not only those
                // for this connection; entries with a null or empty expression are skipped.
                Collection<String> batchOrConditionExpress =
                    jdbcSubscriberContentConfigProperties.stream()
                        .filter(ii -> StringUtils.hasLength(ii.getConditionExpress()))
                        .map(ii -> ii.getConditionExpress())
                        .collect(Collectors.toList());

                // The first entry for this connection decides the sink's type, uid and title;
                // get() cannot fail because jdbcName was taken from these same entries.
                DataEtcConfigProperty.JdbcSubscriberContentConfigProperty scp =
                    jdbcSubscriberContentConfigProperties.stream()
                        .filter(ii -> jdbcName.equals(ii.getRefJdbcName()))
                        .findFirst()
                        .get();

                SinkFunction<BinlogRawValue> sinkFunction = null;
                // Only the JDBC type builds a sink; any other type fails with
                // NoSupportEventException.
                switch (scp.getType()) {
                  case JDBC:
                    // 创建jdbc输出算子
                    sinkFunction =
                        sync2JdbcSink(
                            bootstrapServer,
                            batchSql,
                            batchOrConditionExpress,
                            scp,
                            jdbcConnectionOptions,
                            jdbcExecutionOptions);
                    // For example, sourceUid "src" and entry uid "u1" give "src_u1", and the sink
                    // below gets the uid "sk:src_u1".
                    String uidHash = String.format("%s_%s", sourceUid, scp.getUid());
                    if (!_calculatedActionIdHash.add(uidHash)) {
                      throw new BadEventException("该算子节点已经存储, 请确保同一个文件中的该标题信息是唯一的");
                    }

                    String operatorName = String.format("flink-算子-%s", scp.getTitle());
                    // The prefixed title is cut to 50 characters before the suffix is added; the
                    // suffix count includes the appended log INSERT, so two configured statements
                    // show as 3.
                    if (operatorName.length() > 50) {
                      operatorName = operatorName.substring(0, 50);
                    }

                    operatorName =
                        operatorName.concat(String.format("总共执行%s个存储过程", batchSql.size()));
                    // Records are keyed by a parallelism key derived from their row data; the
                    // keyed stream then feeds a sink that runs as a single subtask.
                    KeyedStream<BinlogRawValue, String> keyedStream =
                        binlogRawValueKeyedStream.keyBy(
                            (KeySelector<BinlogRawValue, String> & Serializable)
                                value -> {

                                  BinlogRawValue ii = value;
                                  // Each key extraction builds a new JsonProviderImpl and decodes
                                  // the value bytes with the platform default charset.
                                  JsonProvider jsonProvider = new JsonProviderImpl();
                                  String jsonValue = new String(ii.getValue());
                                  JSONObject valueJsonObject =
                                      jsonProvider.toObject(JSONObject.class, jsonValue);
                                  JSONObject dataNode = valueJsonObject.getJSONObject("before");
                                  // The "before" image is used when present; a record without one
                                  // falls back to its "after" image for the key.
                                  if (dataNode == null) {
                                    dataNode = valueJsonObject.getJSONObject("after");
                                  }
                                  String parallelismKeyValue =
                                      FlinkConstants.getExtractedParallelismOriginalKey(dataNode);
                                  String pKey =
                                      FlinkConstants.getCalculatedParallelismKey(
                                          parallelismKeyValue);
                                  return pKey;
                                });

                    // Parallelism 1 puts every record for this connection through one sink
                    // instance, and the fixed uid lets Flink map the sink's state back to this
                    // operator when restoring.
                    keyedStream
                        .addSink(sinkFunction)
                        .setParallelism(1)
                        .uid(String.format("sk:%s", uidHash))
                        .name(operatorName);
                    break;
                  default:
                    throw new NoSupportEventException("不支持该归集类型");
                }
              }
            });
  }

  /**
   * getJdbcConnectionOption
   *
   * @param jdbcConnectionConfigProperty config
   * @return JdbcConnectionOptions
   */
  protected JdbcConnectionOptions getJdbcConnectionOption(
      DataEtcConfigProperty.JdbcConnectionConfigProperty jdbcConnectionConfigProperty) {
    // The cache is looked up by URL only; on a miss the options are built once and stored for
    // later calls.
    if (jdbcConnectionOptionsMap.containsKey(jdbcConnectionConfigProperty.getUrl())) {
      return jdbcConnectionOptionsMap.get(jdbcConnectionConfigProperty.getUrl());
    }

    // Connection validity checks give up after 10 seconds.
    JdbcConnectionOptions jdbcConnectionOptions =
        new JdbcConnectionOptions.JdbcConnectionOptionsBuilder()
            .withUrl(jdbcConnectionConfigProperty.getUrl())
            .withDriverName(jdbcConnectionConfigProperty.getDriverClassName())
            .withUsername(jdbcConnectionConfigProperty.getUserName())
            .withPassword(jdbcConnectionConfigProperty.getPassword())
            .withConnectionCheckTimeoutSeconds(10)
            .build();

    jdbcConnectionOptionsMap.put(jdbcConnectionConfigProperty.getUrl(), jdbcConnectionOptions);
    return jdbcConnectionOptionsMap.get(jdbcConnectionConfigProperty.getUrl());
  }
  /**
   * jdbc
   *
   * @param bootstrapServer bootstrapServer
   * @param batchSql batchSql
   * @param batchOrConditionExpress batchOrConditionExpress
   * @param scp scp
   * @param jdbcConnectionOptions jdbcConnectionOptions
   * @param jdbcExecutionOptions jdbcExecutionOptions
   * @return SinkFunction
   */
  protected SinkFunction<BinlogRawValue> sync2JdbcSink(
      String bootstrapServer,
      Collection<String> batchSql,
      Collection<String> batchOrConditionExpress,
      DataEtcConfigProperty.JdbcSubscriberContentConfigProperty scp,
      JdbcConnectionOptions jdbcConnectionOptions,
      JdbcExecutionOptions jdbcExecutionOptions) {

    // Non-empty statements are joined with ";" into one text that is parsed once, e.g. ["UPDATE t
    // SET a=:a", "", logInsert] becomes "UPDATE t SET a=:a;" followed by the log INSERT.
    String batchSqlContent =
        batchSql.stream().filter(ii -> StringUtils.hasLength(ii)).collect(Collectors.joining(";"));

    JdbcNameParameterSqlParser nameParameterSqlParser = new JdbcNameParameterSqlParserImpl();
    // The parse result supplies the parameter names, their index positions and the SQL text, which
    // are passed together into the parameter wrapper and the output format.
    ParseSqlParameter parse2 = nameParameterSqlParser.parse(batchSqlContent);
    List<int[]> parameterIndexes = parse2.getParameterIndexes();
    List<String> parameterNames = parse2.getParameterNames();
    PreparedStatementCreatorFactory pscf = parse2.getPscf();
    String sql = pscf.getSql();

    // The Redis settings are read here, while the job graph is being built, and passed into the
    // output format.
    RedisConfig redisConfig = RedisConfig.getDefaultFromMainThread();

    CustomJdbcOutputFormatParameterWrapper jdbcOutputFormatParameterWrapper =
        CustomJdbcOutputFormatParameterWrapper.create(
            parameterNames, jdbcConnectionOptions, parameterIndexes, sql);
    // The statement builder sets no parameters; the parameter wrapper and
    // CustomJdbcAcceptPreparedStatementParameterImpl go to the output format alongside it. The
    // intersection casts with Serializable let these lambdas be serialized with the sink.
    JdbcOutputFormat.StatementExecutorFactory statementExecutorFactory =
        (JdbcOutputFormat.StatementExecutorFactory & Serializable)
            context ->
                JdbcBatchStatementExecutor.simple(
                    jdbcOutputFormatParameterWrapper.getSql(),
                    (JdbcStatementBuilder & Serializable) (ps, t) -> {},
                    Function.identity());
    // RecordExtractor.identity passes each BinlogRawValue to the output format unchanged.
    SinkFunction<BinlogRawValue> sinkFunction =
        new GenericJdbcSinkFunction(
            new CustomJdbcOutputFormat(
                batchOrConditionExpress,
                jdbcConnectionOptions,
                jdbcExecutionOptions,
                statementExecutorFactory,
                sql,
                bootstrapServer,
                redisConfig,
                jdbcOutputFormatParameterWrapper,
                new CustomJdbcAcceptPreparedStatementParameterImpl(),
                JdbcOutputFormat.RecordExtractor.identity()));
    return sinkFunction;
  }
  /**
   * getStreamExecutionEnvironment
   *
   * @param configProperty configProperty
   * @return StreamExecutionEnvironment
   */
  protected StreamExecutionEnvironment getStreamExecutionEnvironment(
      CheckpointConfigProperty configProperty) {
    StreamExecutionEnvironment env = null;

    Configuration configuration = new Configuration();
    // Flink reads this blob cleanup interval in seconds, so stored blobs are checked every 120
    // seconds.
    configuration.set(BlobServerOptions.CLEANUP_INTERVAL, 120L);
    ParameterTool parameterTool = configProperty.getArgParameter();

    // With no command-line parameters, only the blob cleanup interval is set before the
    // environment is created.
    if (parameterTool != null) {
      List<ConfigOption> configOptions =
          Stream.of(
                  JobManagerOptions.PORT,
                  JobManagerOptions.TOTAL_PROCESS_MEMORY,
                  TaskManagerOptions.TOTAL_PROCESS_MEMORY,
                  TaskManagerOptions.NUM_TASK_SLOTS,
                  TaskManagerOptions.TASK_OFF_HEAP_MEMORY,
                  TaskManagerOptions.TASK_HEAP_MEMORY,
                  TaskManagerOptions.JVM_METASPACE,
                  TaskManagerOptions.MANAGED_MEMORY_SIZE,
                  TaskManagerOptions.MANAGED_MEMORY_SIZE,
                  RestOptions.PORT)
              .collect(Collectors.toList());

      // Each option is read from the parameters by its Flink key. Keys containing ".memory." are
      // parsed as memory sizes with megabytes as the default unit, and all other keys are parsed
      // as integers. For example, taskmanager.memory.process.size=2048 means 2048 MB, "2g" keeps
      // its own unit, and rest.port=8081 becomes 8081. A value that is not numeric fails with
      // NumberFormatException.
      for (ConfigOption selectedConfigOption : configOptions) {
        String optionValue = parameterTool.get(selectedConfigOption.key());
        if (StringUtils.hasLength(optionValue)) {
          configuration.set(selectedConfigOption, selectedConfigOption.key().contains(".memory.") ? MemorySize.parse(optionValue, MemorySize.MemoryUnit.MEGA_BYTES) : Integer.parseInt(optionValue));
        }
      }
    }

    env = StreamExecutionEnvironment.getExecutionEnvironment(configuration);
    // Keyed state, such as that of the keyed sinks, is held in embedded RocksDB, and checkpoints
    // are written to the configured path.
    env.setStateBackend(new EmbeddedRocksDBStateBackend());

    env.getCheckpointConfig().setCheckpointStorage(configProperty.getCheckpointPath());
    logger.error(
        "etc.checkpoint的PointStorage位置={};", configProperty.getCheckpointPath());

    // 启用checkpoints，间隔时间单位为 milliseconds；
    // 注意checkpoint state snapshot是有开销的，会引起一定量的overhead，从而影响吞吐以及延迟。
    env.enableCheckpointing(parameterTool == null ? 600000 : parameterTool.getLong("checkpoint.interval", 600000));

    // ==========一致性配置（Consistency Configuration）====================
    // mode可以配置为EXACTLY_ONCE或AT_LEAST_ONCE，注意At-Least-Once比Exactly-Once更快。
    env.getCheckpointConfig().setCheckpointingMode(CheckpointingMode.EXACTLY_ONCE);

    // checkpoint之间最小的时间间隔(milliseconds)，确保checkpoints之间有进度。
    env.getCheckpointConfig().setMinPauseBetweenCheckpoints(2000);

    // ==========Fault Tolerance====================
    // checkpoint操作的超时时间（也就是在超时时间内没有执行完checkpoint则终止该checkpoint）
    env.getCheckpointConfig().setCheckpointTimeout(1600000);

    // checkpoint同时允许的最大数 例如这里的值就是说只允许有一个checkpoint在checkpointing，如果一个正在处于checkpointing状态，
    // 那么另一个checkpointing操作不能被触发。
    env.getCheckpointConfig().setMaxConcurrentCheckpoints(1);

    // 配置 JobCancellation 的时候 checkpoint 数据是否进行删除还是保留
    env.getCheckpointConfig()
        .enableExternalizedCheckpoints(
            CheckpointConfig.ExternalizedCheckpointCleanup.DELETE_ON_CANCELLATION); // 任务在停止的时候删除
    // checkpoint 数据

    env.getConfig().setAutoWatermarkInterval(60000);

    // With the defaults, a checkpoint starts every 600000 ms (10 minutes), the next one starts at
    // least 2 seconds after the previous one ends, each may run up to 1600000 ms (about 26.7
    // minutes), and only one runs at a time; "checkpoint.interval" overrides only the interval.
    return env;
  }

  /**
   * getDeserializationSchema
   *
   * @return KafkaRecordDeserializationSchema
   */
  protected static KafkaRecordDeserializationSchema<BinlogRawValue> getDeserializationSchema() {
    // Only the Kafka record value reaches deserialize, and each message is turned into a
    // BinlogRawValue using a new JsonProviderImpl.
    KafkaDeserializationSchemaWrapper<BinlogRawValue> binlogRawValueKafkaDeserializationSchemaWrapper =
        new KafkaDeserializationSchemaWrapper<BinlogRawValue>(
                new AbstractDeserializationSchema<BinlogRawValue>() {
                  @Override
                  public BinlogRawValue deserialize(byte[] message) throws IOException {
                    return BinlogRawValue.create(message, new JsonProviderImpl());
                  }
                }) {
            private Map<String, Long> topicOffsetMap;

            @Override
            public void open(DeserializationSchema.InitializationContext context) throws Exception {
              // The parent open runs first so the wrapped schema is initialized, then each
              // deserializer instance gets its own empty map.
              super.open(context);
              topicOffsetMap = new HashMap<>();
            }
          };
    // Adapts the wrapper to the KafkaRecordDeserializationSchema type that the KafkaSource API
    // expects.
    KafkaRecordDeserializationSchema<BinlogRawValue> kafkaRecordDeserializationSchema =
        KafkaRecordDeserializationSchema.of(
            binlogRawValueKafkaDeserializationSchemaWrapper);
    return kafkaRecordDeserializationSchema;
  }
}

/*
 * Builds and runs a Flink streaming job that turns a configured SQL script into webhook pushes.
 * `main` reads the environment name and config file name from the arguments and loads that
 * environment's properties. It tunes cluster memory and ports from optional arguments, sets up
 * RocksDB state with exactly-once checkpoints, and registers two SQL functions. It then runs the
 * configured source SQL, queries the script, and turns each resulting row into a JSON string. If
 * the config has an HttpSink source, the JSON goes to a sink wrapping `WebHttpSinkWriter`;
 * otherwise the script runs as plain SQL and its results are printed. `generateSinkFunction`
 * builds an alternative batching HTTP sink from the same config.
 */
package com.synefen.tenant.data.etc.table.tasks;

import com.synefen.event.core.JsonProvider;
import com.synefen.event.core.JsonProviderImpl;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.core.utils.PropertyUtils;
import com.synefen.flink.streaming.cores.utils.StorageUtil;
import com.synefen.tenant.data.etc.table.tasks.components.ExtractTableFieldFromDb;
import com.synefen.tenant.data.etc.table.tasks.components.ExtractV5MappingIdFromAccountFunction;
import com.synefen.tenant.data.etc.table.tasks.components.httpsink.CustomHttpPostRequestCallback;
import com.synefen.tenant.data.etc.table.tasks.components.httpsink.WebHttpSinkWriter;
import com.synefen.tenant.data.etc.table.tasks.utils.HookConfigParseUtils;
import com.synefen.tenant.data.etc.table.tasks.utils.JwtUtil;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigDefinition;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigSourceDefinition;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigSourceType;
import com.getindata.connectors.http.HttpSink;
import com.getindata.connectors.http.HttpSinkBuilder;
import com.getindata.connectors.http.SchemaLifecycleAwareElementConverter;
import com.getindata.connectors.http.internal.sink.HttpSinkRequestEntry;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.flink.api.common.functions.FilterFunction;
import org.apache.flink.api.common.functions.MapFunction;
import org.apache.flink.api.connector.sink2.Sink;
import org.apache.flink.api.connector.sink2.SinkWriter;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.ConfigOption;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.configuration.JobManagerOptions;
import org.apache.flink.configuration.MemorySize;
import org.apache.flink.configuration.RestOptions;
import org.apache.flink.configuration.TaskManagerOptions;
import org.apache.flink.contrib.streaming.state.EmbeddedRocksDBStateBackend;
import org.apache.flink.streaming.api.CheckpointingMode;
import org.apache.flink.streaming.api.datastream.DataStream;
import org.apache.flink.streaming.api.environment.CheckpointConfig;
import org.apache.flink.streaming.api.environment.StreamExecutionEnvironment;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.apache.flink.table.api.Table;
import org.apache.flink.table.api.bridge.java.StreamTableEnvironment;
import org.apache.flink.types.Row;
import org.apache.flink.types.RowKind;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 基于Flink-SQL实现-ETC入口
 */
public class EtcTableApp {
    private static final Logger logger = LoggerFactory.getLogger(EtcTableApp.class);

    /**
     * 模型一：
     *  1、启动数据源 2、执行SQL，启动一个WebHook,
     * @param args
     */
    public static void main(String[] args) throws Exception {
        if(args.length < 2){
            throw new BadEventException("etc-table-必须传递环境信息和轨迹配置文件包名称(configs/环境/底下的文件名)");
        }
        ParameterTool parameterTool = ParameterTool.fromArgs(args);
        String env = parameterTool.get("env");
        String configFile = parameterTool.get("configFile");
        PropertyUtils.loadProperties(String.format("configs/%s/db.properties", env));

        Configuration configuration = new Configuration();
        configuration.set(TaskManagerOptions.MANAGED_MEMORY_SIZE, MemorySize.ofMebiBytes(512));
        if (parameterTool != null) {
            // Each option whose key appears among the arguments overrides the default. Keys
            // containing ".memory." are parsed as sizes with megabytes as the default unit, so
            // `taskmanager.memory.process.size 2048` becomes 2048 MB; port and slot keys are
            // parsed as integers.
            List<ConfigOption> configOptions = Stream.of(JobManagerOptions.PORT, JobManagerOptions.TOTAL_PROCESS_MEMORY, TaskManagerOptions.TOTAL_PROCESS_MEMORY,
                    TaskManagerOptions.NUM_TASK_SLOTS, TaskManagerOptions.TASK_OFF_HEAP_MEMORY, TaskManagerOptions.TASK_HEAP_MEMORY, TaskManagerOptions.JVM_METASPACE,
                    TaskManagerOptions.MANAGED_MEMORY_SIZE, TaskManagerOptions.MANAGED_MEMORY_SIZE, RestOptions.PORT).collect(Collectors.toList());
            for (ConfigOption selectedConfigOption : configOptions) {
                String optionValue = parameterTool.get(selectedConfigOption.key());
                if (StringUtils.hasLength(optionValue)) {
                    configuration.set(selectedConfigOption, selectedConfigOption.key().contains(".memory.") ? MemorySize.parse(optionValue, MemorySize.MemoryUnit.MEGA_BYTES) : Integer.parseInt(optionValue));
                }
            }
        }
        StreamExecutionEnvironment executionEnvironment = StreamExecutionEnvironment.getExecutionEnvironment(configuration);
        // 开启checkpoint
        EmbeddedRocksDBStateBackend rocksDBStateBackend = new EmbeddedRocksDBStateBackend();

        String businessTypePath = "sql-webhook";
        // Both locations are placed under `StorageUtil.getPath`: RocksDB working data goes to
        // "sql-webhook-state" and checkpoints go to "sql-webhook", each as a file URI.
        String stateStoragePath = String.format("file:///%s", StorageUtil.getPath(
                String.format("%s-state",businessTypePath)));
        rocksDBStateBackend.setDbStoragePath(stateStoragePath);
        executionEnvironment.setStateBackend(rocksDBStateBackend);
        // 采用default 存储
        String checkpointPath = String.format("file:///%s", StorageUtil.getPath(businessTypePath));

        executionEnvironment.getCheckpointConfig().setCheckpointStorage(checkpointPath);
        logger.error("WebHook.etc.checkpoint的PointStorage位置={};", checkpointPath);

        // A checkpoint starts every 5 s, with at least 2 s between the end of one and the start of
        // the next. A checkpoint fails after 60 s, only one may run at a time, and externalized
        // checkpoints are deleted when the job is cancelled.
        executionEnvironment.enableCheckpointing(5 * 1000L);
        executionEnvironment.getCheckpointConfig().setCheckpointingMode(CheckpointingMode.EXACTLY_ONCE);
        executionEnvironment.getCheckpointConfig().setMinPauseBetweenCheckpoints(2 * 1000);
        executionEnvironment.getCheckpointConfig().setCheckpointTimeout(60 * 1000);
        executionEnvironment.getCheckpointConfig().setMaxConcurrentCheckpoints(1);
        executionEnvironment.getCheckpointConfig().setExternalizedCheckpointCleanup(CheckpointConfig.ExternalizedCheckpointCleanup.DELETE_ON_CANCELLATION);

        StreamTableEnvironment tEnv = StreamTableEnvironment.create(executionEnvironment);
        // The functions are registered before any configured SQL runs, so the source DDL and the
        // script can call them by these names.
        tEnv.createTemporaryFunction("extractV5MappingId", new ExtractV5MappingIdFromAccountFunction());
        tEnv.createTemporaryFunction("extractFieldFromDbTable", new ExtractTableFieldFromDb(System.getProperties()));

        WebHookConfigDefinition configDefinition = HookConfigParseUtils.parse(env,configFile);
         //生成轨迹拉数据的SQL
        Collection<String> definitionSql = configDefinition.getHookConfigSourceSql();
        // The source statements run before the script is queried, so the tables the script reads
        // already exist in the catalog.
        for (String sql : definitionSql) {
            tEnv.executeSql(sql);
        }
        String executeScript = configDefinition.getExecuteDefinition().getScript();
        logger.error("当前的SQL:{}", executeScript);
        RichSinkFunction<String> sinkFunction = generateRichSinkFunction(configDefinition);
        if(sinkFunction != null){
            Table table = tEnv.sqlQuery(executeScript);
            JsonProvider jsonProviderImpl = new JsonProviderImpl();
            // `toChangelogStream` keeps each row's `RowKind`. An update therefore arrives as an
            // `UPDATE_BEFORE` row followed by an `UPDATE_AFTER` row.
            DataStream<String> dataStream =  tEnv.toChangelogStream(table).map((MapFunction<Row, String>) value -> {
                Row row = (Row)value;
                // Dropping the old image of an update means each change sends only its new values.
                // The null returned here is removed by the filter below.
                if (row.getKind() == RowKind.UPDATE_BEFORE) {
                    return null;
                }
                java.util.Set<String> fieldNames = row.getFieldNames(true);

                HashMap<String, Object> data = new HashMap<>();
                for (String fN:fieldNames){
                    var ff = row.getField(fN);
                    // Null columns are left out of the map entirely. For example, a row with id=1
                    // and name=null yields a map holding only id.
                    if(ff != null) {// 跳过值为空的字段
                        data.put(fN, row.getField(fN));
                    }
                }
                String json =  jsonProviderImpl.getJson(data);

                return json;

            }).filter((FilterFunction<String>) value -> value != null)
                    .uid(String.format("data_stream_map_%s", executeScript.hashCode()))
                    .name("捕获商城的订单信息");
            dataStream.addSink(
                    sinkFunction
            ).name("执行WebHook的Http Sink");
            // The DataStream pipeline is only built up to this point, and `execute` submits it. In
            // the other branch, `executeSql` submits the statement by itself.
            executionEnvironment.execute("执行商城的WebHook的推送服务");
        }
        else{
            tEnv.executeSql(executeScript)
                    .print();
        }
        logger.error("完成执行");
    }


    /**
     * Uses the first source of type HttpSink, or returns null if there is none. The endpoint comes
     * from that source's `getConf`, and the HTTP method comes from its "POST" map value, with
     * "POST" as the fallback. Requests are sent in batch mode, up to 200 per request, with a 5000
     * ms flush timeout. Every extend-map entry is copied as a connector property, except the user
     * id key. That key is instead turned into a JWT `accessToken` header through `JwtUtil`.
     */
    private static HttpSink generateSinkFunction(WebHookConfigDefinition configDefinition){
        Optional<WebHookConfigSourceDefinition> httpSinkConfigDefinitionOptional = configDefinition.getSources().stream().filter(ii -> ii.getType() == WebHookConfigSourceType.HttpSink).findFirst();
        if(httpSinkConfigDefinitionOptional.isPresent() == false){
            return null;
        }
        WebHookConfigSourceDefinition  hookConfigSourceDefinition= httpSinkConfigDefinitionOptional.get();
        HttpSinkBuilder<String> sinkBuilder = HttpSink.<String>builder()
                .setEndpointUrl(hookConfigSourceDefinition.getConf());
        // The method value is looked up again for each element inside `apply`, rather than
        // captured once here.
        if(hookConfigSourceDefinition.getMapValue("POST") != null){
            sinkBuilder = sinkBuilder.setElementConverter(new SchemaLifecycleAwareElementConverter<String, HttpSinkRequestEntry>() {
                public void open(Sink.InitContext context) {}

                @Override
                public HttpSinkRequestEntry apply(String s, SinkWriter.Context context) {
                    return new HttpSinkRequestEntry(hookConfigSourceDefinition.getMapValue("POST"), s.getBytes(StandardCharsets.UTF_8));
                }
            });
        }
        else{
            sinkBuilder = sinkBuilder.setElementConverter(new SchemaLifecycleAwareElementConverter<String, HttpSinkRequestEntry>() {
                public void open(Sink.InitContext context) {}

                @Override
                public HttpSinkRequestEntry apply(String s, SinkWriter.Context context) {
                    return new HttpSinkRequestEntry("POST", s.getBytes(StandardCharsets.UTF_8));
                }
            });
        }
        sinkBuilder.setHttpPostRequestCallback(new CustomHttpPostRequestCallback());
        sinkBuilder =
                sinkBuilder
                .setProperty("gid.connector.http.sink.request.batch.size", "200")
                .setProperty("sink.flush-buffer.timeout","5000")
                .setProperty("gid.connector.http.sink.writer.request.mode","batch");

        if(CollectionUtils.isEmpty(hookConfigSourceDefinition.getExtendMap()) == false){
            for (String key:  hookConfigSourceDefinition.getExtendMap().keySet()) {
                String headValue = hookConfigSourceDefinition.getMapValue(key);

                // 用户id转换为JWT的accessToken请求头
                if("gid.connector.http.sink.user.id".equalsIgnoreCase(key)){
                    sinkBuilder =  sinkBuilder.setProperty("gid.connector.http.sink.header.accessToken",JwtUtil.getToken(headValue));
                    continue;
                }

                sinkBuilder = sinkBuilder.setProperty(key, headValue);
            }
        }
        // This is set after the extend-map loop, so it replaces any Authorization header supplied
        // through the config.
        sinkBuilder = sinkBuilder.setProperty("gid.connector.http.sink.header.Authorization", String.format("Bearer %s", "xxxxx"));

        HttpSink<String> sink = sinkBuilder.build();
        return sink;
    }

      /**
       * Picks the same first HttpSink source as `generateSinkFunction`, and returns null when
       * there is none. A null return makes `main` fall back to running and printing the script.
       */
      private static RichSinkFunction<String> generateRichSinkFunction(WebHookConfigDefinition configDefinition){
        Optional<WebHookConfigSourceDefinition> httpSinkConfigDefinitionOptional = configDefinition.getSources().stream().filter(ii -> ii.getType() == WebHookConfigSourceType.HttpSink).findFirst();
        if(httpSinkConfigDefinitionOptional.isPresent() == false){
            return null;
        }
        WebHookConfigSourceDefinition  webHookConfigSourceDefinition= httpSinkConfigDefinitionOptional.get();

        RichSinkFunction sinkFunction = new RichSinkFunction<String>() {
            // Each parallel sink instance gets its own writer in `open`, so the writer is null
            // until `open` has run.
            private WebHttpSinkWriter webHttpSinkWriter;
            @Override
            public void open(Configuration parameters) throws Exception {
                super.open(parameters);
                // The writer is built here rather than at graph build time, so it is created on
                // the task side.
                webHttpSinkWriter = new WebHttpSinkWriter(5000,10000,webHookConfigSourceDefinition);
            }

            @Override
            public void finish() throws Exception {
                // On a normal end of input, `flush(true)` pushes out whatever the writer still
                // holds before `close` runs.
                webHttpSinkWriter.flush(true);
            }

            @Override
            public void close() throws Exception {
                webHttpSinkWriter.close();
                super.close();
            }

            @Override
            public void invoke(String value, SinkFunction.Context context) throws Exception {
                // Each JSON string is handed to the writer, and no writer context is passed.
                webHttpSinkWriter.write(value,null);
            }
        };

        return sinkFunction;
    }

    /**
     * Loads the named classpath resource into the JVM-wide system properties object and returns
     * that same object. Loaded keys therefore overwrite existing system properties and become
     * visible to anything that reads `System.getProperties()`.
     */
    private static Properties loadProperties(String propertyFile) throws IOException {
        Properties properties = System.getProperties();
        java.lang.ClassLoader classLoader = PropertyUtils.class.getClassLoader();
        try (InputStream coreStream = classLoader.getResourceAsStream(propertyFile)) {
            properties.load(coreStream);
        }
        return properties;
    }

}

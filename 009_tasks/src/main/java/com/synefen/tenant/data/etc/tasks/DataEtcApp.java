/*
 * Entry point that reads --env and --configFile and loads configs/{env}/db.properties into system
 * properties. It then parses the named classpath file as a JSON array of collection configs and
 * resolves placeholders in each Kafka bootstrap server and each JDBC url, user name and password.
 * Finally it builds and runs a DataEtcJob. The properties are loaded first so that placeholder
 * resolution can see them.
 */
package com.synefen.tenant.data.etc.tasks;

import com.alibaba.fastjson.JSON;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.core.utils.PropertyUtils;
import com.synefen.flink.streaming.cores.properties.CheckpointConfigProperty;
import com.synefen.flink.streaming.cores.utils.StorageUtil;
import com.synefen.tenant.data.etc.tasks.jobs.DataEtcJob;
import com.synefen.tenant.data.etc.tasks.properties.DataEtcConfigProperty;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.flink.api.java.utils.ParameterTool;

/**
 * 归集任务(DataEtcJob)的入口: --env 环境 --configFile 文件名 [--debug true] [Flink的端口/内存参数] [--checkpoint.interval 毫秒]
 * <p>
 * configs/环境/db.properties 加载到系统属性(redis.host, redis.port, redis.password, redis.database, checkpoint.interval);
 * configs/环境/文件名 为归集配置(DataEtcConfigProperty)的JSON数组, 其中连接的地址/用户/密码可用${NAME:默认值}
 */
public class DataEtcApp {

    public static void main(String[] args) throws Exception {
        ParameterTool parameterTool = ParameterTool.fromArgs(args);
        // getRequired throws when either argument is absent, before any file is read.
        String env = parameterTool.getRequired("env");
        String configFile = parameterTool.getRequired("configFile");
        PropertyUtils.loadProperties(String.format("configs/%s/db.properties", env));

        String resource = String.format("configs/%s/%s", env, configFile);
        List<DataEtcConfigProperty> configProperties;
        try (InputStream stream = DataEtcApp.class.getClassLoader().getResourceAsStream(resource)) {
            if (stream == null) {
                throw new BadEventException(String.format("找不到归集配置文件:%s", resource));
            }
            configProperties = JSON.parseArray(new String(stream.readAllBytes(), StandardCharsets.UTF_8), DataEtcConfigProperty.class);
        }
        for (DataEtcConfigProperty config : configProperties) {
            config.getKafkaConnections().forEach(ii -> ii.setBootstrapServer(PropertyUtils.resolvePlaceholders(ii.getBootstrapServer())));
            config.getJdbcConnections().forEach(ii -> {
                ii.setUrl(PropertyUtils.resolvePlaceholders(ii.getUrl()));
                ii.setUserName(PropertyUtils.resolvePlaceholders(ii.getUserName()));
                ii.setPassword(PropertyUtils.resolvePlaceholders(ii.getPassword()));
            });
        }

        // 命令行参数优先于系统属性(含db.properties)
        ParameterTool argParameter = ParameterTool.fromSystemProperties().mergeWith(parameterTool);
        // The checkpoint location is a local file URI built from env and config file name. For
        // example, env prod with file a.json asks StorageUtil for the path named
        // data-etc-prod-a.json, so each configuration keeps separate checkpoints.
        String checkpointPath = String.format("file:///%s", StorageUtil.getPath(String.format("data-etc-%s-%s", env, configFile)));
        // The debug flag is read from the command line only and defaults to false.
        new DataEtcJob(new CheckpointConfigProperty(argParameter, checkpointPath), configProperties, env, configFile,
                parameterTool.getBoolean("debug", false)).execute();
    }
}

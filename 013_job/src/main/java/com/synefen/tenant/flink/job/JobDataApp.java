/*
 * Starts a streaming Table API job from a JSON definition on the classpath. The definition is
 * loaded first, then the function and every source and sink table are registered, because the
 * statements that follow refer to them by name. Each non-INSERT statement runs immediately. INSERT
 * statements are gathered into one statement set so they are submitted together, and main then
 * waits on that set.
 */
package com.synefen.tenant.flink.job;

import com.alibaba.fastjson.JSON;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.core.utils.PropertyUtils;
import com.synefen.tenant.flink.job.definitions.JdbcMetaDefinition;
import com.synefen.tenant.flink.job.definitions.JobDataDefinition;
import com.synefen.tenant.flink.job.definitions.KafkaMetaDefinition;
import com.synefen.tenant.flink.job.functions.Convert2PointFunction;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.table.api.EnvironmentSettings;
import org.apache.flink.table.api.StatementSet;
import org.apache.flink.table.api.TableEnvironment;

/**
 * 任务定义(JobDataDefinition)的入口: --env 环境 --configFile configs/环境/下的JSON文件
 * <p>
 * 创建kafka(debezium-json)源表和jdbc表, 注册函数Convert2Point, 执行executeSql(其中的INSERT合并为一个任务);
 * kafka地址以及jdbc的url/用户/密码中的${NAME:默认值}由系统属性/环境变量替换
 */
public class JobDataApp {

    public static void main(String[] args) throws Exception {
        ParameterTool parameterTool = ParameterTool.fromArgs(args);
        // Both arguments are required; for --env dev --configFile a.json the resource path becomes
        // configs/dev/a.json.
        String resource = String.format("configs/%s/%s", parameterTool.getRequired("env"), parameterTool.getRequired("configFile"));
        JobDataDefinition definition;
        try (InputStream stream = JobDataApp.class.getClassLoader().getResourceAsStream(resource)) {
            if (stream == null) {
                throw new BadEventException(String.format("找不到任务定义文件:%s", resource));
            }
            // The whole file is read as UTF-8 and mapped onto JobDataDefinition by fastjson.
            definition = JSON.parseObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8), JobDataDefinition.class);
        }

        TableEnvironment tEnv = TableEnvironment.create(EnvironmentSettings.inStreamingMode());
        tEnv.getConfig().set("pipeline.name", definition.getName());
        // Registered before any SQL runs, so view and insert statements can call Convert2Point.
        tEnv.createTemporaryFunction("Convert2Point", Convert2PointFunction.class);
        KafkaMetaDefinition kafkaMeta = definition.getKafkaMeta();
        if (kafkaMeta != null && kafkaMeta.getTopicDefinitions() != null) {
            // Placeholders are resolved before the table DDL is built, because each topic's SQL
            // reads the server from kafkaMeta.
            kafkaMeta.setBootstrapServer(PropertyUtils.resolvePlaceholders(kafkaMeta.getBootstrapServer()));
            for (KafkaMetaDefinition.KafkaMetaTopicDefinition topicDefinition : kafkaMeta.getTopicDefinitions()) {
                tEnv.executeSql(topicDefinition.getFullDefinitionSql(kafkaMeta));
            }
        }
        JdbcMetaDefinition jdbcMeta = definition.getJdbcMeta();
        if (jdbcMeta != null && jdbcMeta.getTableDefinitions() != null) {
            // Resolved in place on the shared definition, which each table's getFullDefinitionSql
            // reads next.
            jdbcMeta.setUrl(PropertyUtils.resolvePlaceholders(jdbcMeta.getUrl()));
            jdbcMeta.setUserName(PropertyUtils.resolvePlaceholders(jdbcMeta.getUserName()));
            jdbcMeta.setPassword(PropertyUtils.resolvePlaceholders(jdbcMeta.getPassword()));
            for (JdbcMetaDefinition.JdbcMetaTableDefinition tableDefinition : jdbcMeta.getTableDefinitions()) {
                tEnv.executeSql(tableDefinition.getFullDefinitionSql(jdbcMeta));
            }
        }

        StatementSet statementSet = tEnv.createStatementSet();
        for (String sql : definition.getExecuteSql()) {
            // Case-insensitive prefix test after trimming, so '  insert into t ...' is queued
            // while 'CREATE VIEW ...' runs at once.
            if (sql.trim().regionMatches(true, 0, "INSERT", 0, 6)) {
                statementSet.addInsertSql(sql);
            } else {
                tEnv.executeSql(sql);
            }
        }
        // await waits for the result of the combined insert job, so main does not return while
        // that job is running.
        statementSet.execute().await();
    }
}

/*
 * Holds a WebHook configuration made of a list of sources and one execute definition. It turns
 * each source whose type has a connector into a Flink table DDL by appending a quoted WITH option
 * list to the source's conf text.
 */
package com.synefen.tenant.data.etc.table.tasks.webhookConfigs;

import lombok.Data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * WebHook的配置: 数据源以及执行的脚本
 */
@Data
public class WebHookConfigDefinition {

    private Collection<WebHookConfigSourceDefinition> sources = new ArrayList<>();

    private WebHookConfigExecuteDefinition executeDefinition;

    /**
     * 生成数据源的建表语句(HttpSink不生成)
     *
     * @return 建表语句: conf WITH ('connector'='..', ..extendMap)
     */
    public Collection<String> getHookConfigSourceSql() {
        // Sources with no type, or whose type reports no connector, produce no statement.
        return sources.stream()
                .filter(source -> source.getType() != null && source.getType().getConnector() != null)
                .map(WebHookConfigDefinition::getDefinitionSql)
                .collect(Collectors.toList());
    }

    private static String getDefinitionSql(WebHookConfigSourceDefinition source) {
        // Insertion order places connector first, then the Kafka defaults, then extendMap entries.
        // An extendMap key that matches a default overrides its value but keeps the default's
        // position.
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("connector", source.getType().getConnector());
        if (source.getType() == WebHookConfigSourceType.Kafka) {
            options.put("format", "debezium-json");
            options.put("scan.startup.mode", "earliest-offset");
        }
        if (source.getExtendMap() != null) {
            options.putAll(source.getExtendMap());
        }

        // Each entry becomes 'key'='value' with single quotes doubled, e.g. topic=a'b yields
        // 'topic'='a''b'.
        String with = options.entrySet().stream()
                .map(ii -> String.format("%s=%s", quote(ii.getKey()), quote(String.valueOf(ii.getValue()))))
                .collect(Collectors.joining(","));
        return String.format("%s WITH (%s)", source.getConf().trim(), with);
    }

    private static String quote(String value) {
        return String.format("'%s'", value.replace("'", "''"));
    }
}

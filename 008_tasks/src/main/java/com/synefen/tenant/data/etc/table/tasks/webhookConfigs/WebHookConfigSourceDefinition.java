/*
 * One WebHook source: its type, the conf text, and an insertion-ordered map of extra options that
 * getMapValue reads as strings.
 */
package com.synefen.tenant.data.etc.table.tasks.webhookConfigs;

import lombok.Data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WebHook的数据源定义
 * <p>
 * Kafka/Jdbc: conf为建表语句(不含WITH), extendMap为表的connector参数;
 * HttpSink: conf为推送地址, extendMap为推送参数(如gid.connector.http.sink.user.id)
 */
@Data
public class WebHookConfigSourceDefinition implements Serializable {

    private WebHookConfigSourceType type;

    private String conf;

    private Map<String, Object> extendMap = new LinkedHashMap<>();

    /**
     * 获取extendMap中的值
     *
     * @param key 键
     * @return 字符串值, 不存在时为null
     */
    public String getMapValue(String key) {
        // Handles a map replaced by null from JSON or a setter. Missing keys and null values both
        // give null; other values use String.valueOf.
        if (extendMap == null) {
            return null;
        }
        Object value = extendMap.get(key);
        return value == null ? null : String.valueOf(value);
    }
}

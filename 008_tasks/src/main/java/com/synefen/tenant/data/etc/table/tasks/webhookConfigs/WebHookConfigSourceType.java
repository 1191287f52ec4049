/*
 * Lists the kinds of webhook source and the connector each uses when a table is built for it.
 */
package com.synefen.tenant.data.etc.table.tasks.webhookConfigs;

/**
 * WebHook的数据源类型
 */
public enum WebHookConfigSourceType {
    /**
     * Kafka表(默认debezium-json格式)
     */
    Kafka("kafka"),
    /**
     * JDBC表
     */
    Jdbc("jdbc"),
    /**
     * Http推送(WebHook的目标地址), 不生成表
     */
    HttpSink(null);

    /**
     * Null only for HttpSink, which gets no table.
     */
    private final String connector;

    WebHookConfigSourceType(String connector) {
        this.connector = connector;
    }

    /**
     * Flink-SQL的connector, 不生成表时为null
     *
     * @return connector
     */
    public String getConnector() {
        return connector;
    }
}

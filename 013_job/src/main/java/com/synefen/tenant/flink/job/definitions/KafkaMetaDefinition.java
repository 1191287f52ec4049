/*
 * Holds Kafka consumer settings, with defaults for the startup offset and auto-commit, and the
 * per-topic table definitions. Each nested topic definition turns its column SQL into a full Flink
 * CREATE TABLE statement by appending a Kafka connector WITH clause built from the outer
 * definition's startup mode and bootstrap servers.
 */
package com.synefen.tenant.flink.job.definitions;

import com.synefen.tenant.bcx.infrastructures.flinks.FlinkDefinitionAbstract;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@Data
public class KafkaMetaDefinition extends FlinkDefinitionAbstract {

    /**
     * 指定偏移量
     */
    private String autoOffsetRest = "earliest";
    /**
     * earliest-offset  latest-offset
     */
    private String scanStartupMode = "earliest-offset";

    private String enableAutoCommit = "true";

    private String bootstrapServer;

    private Collection<KafkaMetaTopicDefinition> topicDefinitions;

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class KafkaMetaTopicDefinition extends FlinkDefinitionAbstract {
        /**
         * The topic name also supplies the consumer group id.
         */
        private String topic;

        /**
         * create table product(
         * id int COMMENT '主键id',
         * product_id int,
         * price decimal(5,2),
         * product_name string,
         * PRIMARY KEY (id) NOT ENFORCED
         * )
         */
        private String sql;

        public String getFullDefinitionSql(KafkaMetaDefinition definition) {
            // The sql field must stop before any WITH clause, since one is appended. For example,
            // topic "product" gives group id "product-consumer", and the default startup mode
            // gives 'earliest-offset'.
            return String.format("%s WITH ('connector'='kafka','scan.startup.mode'='%s','properties.group.id'='%s-consumer','topic' = '%s','properties.bootstrap.servers' = '%s','format'='debezium-json')",
                    this.getSql(), definition.getScanStartupMode(), this.getTopic(), this.getTopic(), definition.getBootstrapServer());
        }
    }
}

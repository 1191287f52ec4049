/*
 * Holds one Flink job's settings: its name, JDBC and Kafka metadata, and the SQL statements to
 * run, with Lombok generating the accessors.
 */
package com.synefen.tenant.flink.job.definitions;

import com.synefen.tenant.bcx.infrastructures.flinks.FlinkDefinitionAbstract;
import lombok.Data;

import java.util.Collection;

@Data
public class JobDataDefinition extends FlinkDefinitionAbstract {
    /**
     * 任务名
     */
    private String name;

    private JdbcMetaDefinition jdbcMeta;

    private KafkaMetaDefinition kafkaMeta;

    private Collection<String> executeSql;
}

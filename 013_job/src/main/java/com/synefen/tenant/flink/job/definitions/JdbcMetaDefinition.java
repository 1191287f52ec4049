/*
 * Holds connection settings shared by a group of JDBC tables. Each table supplies its own CREATE
 * TABLE text and database table name.
 */
package com.synefen.tenant.flink.job.definitions;

import com.synefen.tenant.bcx.infrastructures.flinks.FlinkDefinitionAbstract;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@EqualsAndHashCode(callSuper = false)
@Data
public class JdbcMetaDefinition extends FlinkDefinitionAbstract {

    /**
     * jdbc:mysql://127.0.0.1:3306/db
     */
    private String url;

    private String userName;

    private String password;

    private Collection<JdbcMetaTableDefinition> tableDefinitions;

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class JdbcMetaTableDefinition extends FlinkDefinitionAbstract {
        /**
         * 数据库中的表名
         */
        private String tableName;

        /**
         * create table t_location(
         * id string,
         * location string,
         * PRIMARY KEY (id) NOT ENFORCED
         * )
         */
        private String sql;

        /**
         * Appends a WITH clause to the table's DDL, taking url and credentials from the shared
         * definition; for tableName t_location the clause contains 'table-name'='t_location'. The
         * sql field must therefore end at its column list and carry no WITH clause of its own.
         */
        public String getFullDefinitionSql(JdbcMetaDefinition definition) {
            return String.format("%s WITH ('connector'='jdbc','url'='%s','table-name'='%s','username'='%s','password'='%s')",
                    this.getSql(), definition.getUrl(), this.getTableName(), definition.getUserName(), definition.getPassword());
        }
    }
}

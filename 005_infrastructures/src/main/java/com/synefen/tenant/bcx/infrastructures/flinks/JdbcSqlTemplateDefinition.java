/*
 * Mutable holder pairing a JDBC id with a SQL template string; Lombok generates the accessors.
 */
package com.synefen.tenant.bcx.infrastructures.flinks;

import lombok.Data;

@Data
public class JdbcSqlTemplateDefinition {
    /**
     * jdbc编号
     */
    private Long jdbcId;
    /**
     * sql模板
     */
    private String sqlTemplate;

}

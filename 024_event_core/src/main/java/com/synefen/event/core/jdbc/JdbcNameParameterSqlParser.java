package com.synefen.event.core.jdbc;

/**
 * 命名参数(:name)的sql解析
 */
public interface JdbcNameParameterSqlParser {

    /**
     * 解析带命名参数的sql
     *
     * @param sqlWithNamedParams 如: insert into t(id) values(:after.id)
     * @return 解析结果(参数名称以及使用?占位的sql)
     */
    ParseSqlParameter parse(String sqlWithNamedParams);
}

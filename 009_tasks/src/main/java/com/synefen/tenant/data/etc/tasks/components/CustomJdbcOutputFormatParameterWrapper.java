/*
 * Immutable bundle for one JDBC output: the SQL with ? placeholders, the connection options, the
 * parameter names in placeholder order, and a list of int arrays. It can be built only through
 * create.
 */
package com.synefen.tenant.data.etc.tasks.components;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.flink.connector.jdbc.JdbcConnectionOptions;

/**
 * jdbc输出的sql(?占位)及其命名参数
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class CustomJdbcOutputFormatParameterWrapper implements Serializable {
    /**
     * 参数名称, 与sql中的?一一对应
     */
    private final List<String> parameterNames;
    private final JdbcConnectionOptions jdbcConnectionOptions;
    private final List<int[]> parameterIndexes;
    private final String sql;

    public static CustomJdbcOutputFormatParameterWrapper create(List<String> parameterNames, JdbcConnectionOptions jdbcConnectionOptions,
                                                                List<int[]> parameterIndexes, String sql) {
        // Both lists are copied, so later changes to the caller's lists do not affect the wrapper,
        // but the int arrays inside are shared.
        return new CustomJdbcOutputFormatParameterWrapper(new ArrayList<>(parameterNames), jdbcConnectionOptions,
                new ArrayList<>(parameterIndexes), sql);
    }
}

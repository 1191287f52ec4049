/*
 * Immutable holder for the output of parsing named-parameter SQL. Its three parts are parallel by
 * position: entry i of the names list, entry i of the index list and the i-th ? in the factory's
 * SQL all refer to the same occurrence.
 */
package com.synefen.event.core.jdbc;

import java.util.List;

import org.springframework.jdbc.core.PreparedStatementCreatorFactory;

/**
 * 命名参数sql的解析结果
 */
public class ParseSqlParameter {

    /**
     * 每个参数在原sql中的位置{开始, 结束}
     */
    private final List<int[]> parameterIndexes;
    /**
     * 参数名称(按出现顺序, 与?的位置一一对应)
     */
    private final List<String> parameterNames;
    /**
     * 使用?占位的sql及其参数声明
     */
    private final PreparedStatementCreatorFactory pscf;

    /**
     * Stores the given lists as passed, without copying them.
     */
    public ParseSqlParameter(List<int[]> parameterIndexes, List<String> parameterNames, PreparedStatementCreatorFactory pscf) {
        this.parameterIndexes = parameterIndexes;
        this.parameterNames = parameterNames;
        this.pscf = pscf;
    }

    public List<int[]> getParameterIndexes() {
        return parameterIndexes;
    }

    public List<String> getParameterNames() {
        return parameterNames;
    }

    /**
     * Its SQL already has every name replaced by ?, and its parameter declarations follow the same
     * order as the names list.
     */
    public PreparedStatementCreatorFactory getPscf() {
        return pscf;
    }
}

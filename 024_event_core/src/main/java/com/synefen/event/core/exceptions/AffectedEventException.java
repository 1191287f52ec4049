/*
 * Raised when a batch write changes no rows. It keeps the executed SQL, the table and the ids so
 * that handlers can report them. RetryUtil rethrows it at once instead of retrying.
 */
package com.synefen.event.core.exceptions;

/**
 * 批量执行之后没有影响任何数据行(RetryUtil遇到时直接抛出)
 */
public class AffectedEventException extends EventExceptionCoreAbstract {

    /**
     * 执行的(已填充参数的)sql
     */
    private final String parseSql;
    /**
     * 库表
     */
    private final String dbTable;
    /**
     * 数据id列表
     */
    private final String ids;

    public AffectedEventException(String parseSql, String dbTable, String ids) {
        // The message names only the table and ids. The full SQL is available only through
        // getParseSql.
        super(String.format("执行结果未影响任何数据(dbTable=%s;ids=%s)", dbTable, ids));
        this.parseSql = parseSql;
        this.dbTable = dbTable;
        this.ids = ids;
    }

    public String getParseSql() {
        return parseSql;
    }

    public String getDbTable() {
        return dbTable;
    }

    public String getIds() {
        return ids;
    }
}

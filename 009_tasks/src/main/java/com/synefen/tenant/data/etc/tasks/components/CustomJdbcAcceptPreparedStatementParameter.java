/*
 * Serializable callback that binds one binlog record's values onto a prepared statement, given the
 * cache and the SQL wrapper whose parameter names it follows.
 */
package com.synefen.tenant.data.etc.tasks.components;

import com.synefen.event.job.core.domain.CacheProvider;

import java.io.Serializable;
import java.sql.PreparedStatement;

/**
 * 为PreparedStatement填充一条binlog数据的参数
 */
public interface CustomJdbcAcceptPreparedStatementParameter extends Serializable {
    void accept(PreparedStatement statement, BinlogRawValue rawValue, CacheProvider cacheProvider, CustomJdbcOutputFormatParameterWrapper paramWrapper);
}

/*
 * Contract for a serializable callback that sets a prepared statement's parameters from a record.
 */
package com.synefen.tenant.data.etc.tasks.components;

import java.io.Serializable;
import java.sql.PreparedStatement;

public interface JdbcAcceptPreparedStatementParameter extends Serializable {
    void accept(PreparedStatement preparedStatement, Object t);
}

/*
 * Flink SQL scalar function that reads one column value from a relational table by matching a key
 * column, using one JDBC connection per function instance. The constructor keeps only the
 * datasource.* entries of the given properties, and open loads the driver class if one is named.
 * eval builds the query from backquoted, validated identifiers and binds the key as a parameter.
 * The connection is opened lazily on the first eval, replaced whenever it fails a validity check,
 * and released in close.
 */
package com.synefen.tenant.data.etc.table.tasks.components;

import com.synefen.event.core.exceptions.BadEventException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.flink.table.annotation.DataTypeHint;
import org.apache.flink.table.functions.FunctionContext;
import org.apache.flink.table.functions.ScalarFunction;

/**
 * SQL函数extractFieldFromDbTable(表名, 字段名, 条件字段名, 条件值): 从数据库中获取一个字段的值
 * <p>
 * 数据库连接来自属性: datasource.driver-class-name, datasource.url, datasource.username, datasource.password
 */
public class ExtractTableFieldFromDb extends ScalarFunction {

    /**
     * Accepts a plain name or one qualified name such as db.table, made of letters, digits and
     * underscores. quote rejects anything else before it can reach the SQL text.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)?");

    private final Properties properties = new Properties();

    /**
     * Transient so it is not serialized with the function; getConnection opens it on the worker.
     */
    private transient Connection connection;

    public ExtractTableFieldFromDb(Properties properties) {
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("datasource.")) {
                this.properties.setProperty(key, properties.getProperty(key));
            }
        }
    }

    @Override
    public void open(FunctionContext context) throws Exception {
        super.open(context);
        String driverClassName = properties.getProperty("datasource.driver-class-name");
        if (driverClassName != null && !driverClassName.isEmpty()) {
            Class.forName(driverClassName);
        }
    }

    /**
     * A null key returns NULL without running a query. No matching row, or a NULL column, also
     * gives NULL, and any other value is returned as its String.valueOf form.
     */
    public @DataTypeHint("STRING") String eval(String tableName, String fieldName, String keyFieldName, String keyValue) {
        if (keyValue == null) {
            return null;
        }
        String sql = String.format("SELECT %s FROM %s WHERE %s = ? LIMIT 1",
                quote(fieldName), quote(tableName), quote(keyFieldName));
        try {
            try (PreparedStatement statement = getConnection().prepareStatement(sql)) {
                statement.setString(1, keyValue);
                try (ResultSet resultSet = statement.executeQuery()) {
                    if (!resultSet.next()) {
                        return null;
                    }
                    Object value = resultSet.getObject(1);
                    return value == null ? null : String.valueOf(value);
                }
            }
        } catch (SQLException ex) {
            throw new BadEventException(String.format("执行(%s;%s)发生异常", sql, keyValue), ex);
        }
    }

    @Override
    public boolean isDeterministic() {
        // Marked non-deterministic because the result depends on table contents at call time, so
        // the planner must not reduce calls with constant arguments to one value.
        return false;
    }

    @Override
    public void close() throws Exception {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        super.close();
    }

    private Connection getConnection() throws SQLException {
        // isValid waits at most 5 seconds; a connection that is broken or timed out is replaced by
        // a new one from DriverManager.
        if (connection == null || !connection.isValid(5)) {
            connection = DriverManager.getConnection(properties.getProperty("datasource.url"),
                    properties.getProperty("datasource.username"), properties.getProperty("datasource.password"));
        }
        return connection;
    }

    private static String quote(String identifier) {
        if (identifier == null || !IDENTIFIER.matcher(identifier).matches()) {
            throw new BadEventException(String.format("无效的表名或字段名:%s", identifier));
        }
        // Each dotted part is wrapped separately, e.g. db.t becomes `db`.`t`.
        return "`" + identifier.replace(".", "`.`") + "`";
    }
}

/*
 * Checks two parts of the binlog-to-JDBC path: binding named SQL parameters from a Debezium change
 * record into a PreparedStatement, and evaluating filter expressions against that record. The
 * first test parses a two-statement SQL into indexed parameter names and wraps them with
 * connection options. It then records every setObject call the binder makes on a proxy statement.
 * The second test calls BinlogRawValue.isMatchCondition directly.
 */
package com.synefen.tenant.data.etc.tasks.components.impls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.synefen.event.core.JsonProviderImpl;
import com.synefen.event.core.jdbc.JdbcNameParameterSqlParserImpl;
import com.synefen.event.core.jdbc.ParseSqlParameter;
import com.synefen.tenant.data.etc.tasks.components.BinlogRawValue;
import com.synefen.tenant.data.etc.tasks.components.CustomJdbcOutputFormatParameterWrapper;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.flink.connector.jdbc.JdbcConnectionOptions;
import org.junit.jupiter.api.Test;

class CustomJdbcAcceptPreparedStatementParameterImplTest {

    /**
     * A Debezium create event: before is null, after holds the row, source names the db and table,
     * and ts_ms is the change time. Both tests parse it with JsonProviderImpl.
     */
    private static final String MESSAGE = "{\"before\":null,"
            + "\"after\":{\"id\":\"1\",\"domainid\":\"d1\",\"Name\":\"n\",\"created_time\":1700000000000,\"hired_date\":19000},"
            + "\"source\":{\"db\":\"tenant\",\"table\":\"tenant_orders\"},\"op\":\"c\",\"ts_ms\":1700000001000}";

    @Test
    void namedParametersAreBoundFromTheDebeziumRecord() {
        // the content SQL plus the collect_logs insert that DataJobAbstract appends
        String sql = "INSERT INTO t(id,name,created_time,hired_date,missing) VALUES(:after.id,:after.name,:after.created_time,:after.hired_date,:after.missing)"
                + ";INSERT INTO `companyinfocollect`.`collect_logs`(`business_id`, `business_table_name`, `db_partition`, `last_sync_version`, `created_time`, `step`)"
                + " VALUES (:id, :fullTable,:partition,:lastSyncVersion, CURRENT_TIMESTAMP,'[[@step1@]]')";
        // The parser turns each :name into a positional placeholder. Its names, its indexes and
        // the rewritten SQL feed the wrapper that the binder reads.
        ParseSqlParameter parsed = new JdbcNameParameterSqlParserImpl().parse(sql);
        CustomJdbcOutputFormatParameterWrapper wrapper = CustomJdbcOutputFormatParameterWrapper.create(
                parsed.getParameterNames(), jdbcOptions(), parsed.getParameterIndexes(), parsed.getPscf().getSql());
        BinlogRawValue rawValue = BinlogRawValue.create(MESSAGE.getBytes(StandardCharsets.UTF_8), new JsonProviderImpl());

        Map<Integer, Object> bound = new HashMap<>();
        // Only setObject is captured, keyed by its 1-based index; every other call on the proxy
        // returns null.
        PreparedStatement statement = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PreparedStatement.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setObject")) {
                        bound.put((Integer) args[0], args[1]);
                    }
                    return null;
                });

        new CustomJdbcAcceptPreparedStatementParameterImpl().accept(statement, rawValue, null, wrapper);

        // There are nine placeholders, five in the first insert and four in collect_logs.
        // CURRENT_TIMESTAMP and the quoted step text are literals, not parameters.
        assertEquals(9, bound.size());
        assertEquals("1", bound.get(1));
        assertEquals("n", bound.get(2)); // field names match case-insensitively
        assertEquals(new Timestamp(1700000000000L), bound.get(3));
        assertEquals(new Timestamp(19000L * 24 * 3600 * 1000), bound.get(4)); // debezium DATE: days since epoch
        // after.missing is absent from the row, yet its placeholder is still bound, as null.
        assertEquals(null, bound.get(5));
        // Indexes 6 to 9 are the collect_logs values: the record id, the db and table joined by a
        // dot, domainid as the partition, and ts_ms as a java.util.Date rather than a Timestamp.
        assertEquals("1", bound.get(6));
        assertEquals("tenant.tenant_orders", bound.get(7));
        assertEquals("d1", bound.get(8));
        assertEquals(new Date(1700000001000L), bound.get(9));
    }

    @Test
    void conditionsMatchWhenAnyExpressionHolds() {
        BinlogRawValue rawValue = BinlogRawValue.create(MESSAGE.getBytes(StandardCharsets.UTF_8), new JsonProviderImpl());

        // With no condition list the record matches.
        assertTrue(rawValue.isMatchCondition(new JsonProviderImpl(), null));
        // The list is OR-ed. op is c, so the first expression fails, but the second holds because
        // both of its and-joined comparisons are true.
        assertTrue(rawValue.isMatchCondition(new JsonProviderImpl(), Arrays.asList("op == 'd'", "after.domainid == 'd1' and source.table == 'tenant_orders'")));
        // Both expressions fail: op is not d and before is null, so the record does not match.
        assertFalse(rawValue.isMatchCondition(new JsonProviderImpl(), Arrays.asList("op == 'd'", "before.id == '1'")));
        // Each evaluated expression is kept as its text followed by =true or =false, here from the
        // last call.
        assertTrue(rawValue.getConditionExecuteResult().contains("op == 'd'=false"));
    }

    private static JdbcConnectionOptions jdbcOptions() {
        return new JdbcConnectionOptions.JdbcConnectionOptionsBuilder()
                .withUrl("jdbc:mysql://127.0.0.1:3306/tenant").withDriverName("com.mysql.cj.jdbc.Driver").build();
    }
}

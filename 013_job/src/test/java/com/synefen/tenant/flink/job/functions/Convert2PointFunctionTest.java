/*
 * Registers Convert2PointFunction in a batch-mode Flink table environment and runs one SQL query
 * with three calls: a valid pair, a non-numeric pair and a single argument. It checks the declared
 * STRING result type, then collects the single output row and compares each of its columns.
 */
package com.synefen.tenant.flink.job.functions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.table.api.DataTypes;
import org.apache.flink.table.api.EnvironmentSettings;
import org.apache.flink.table.api.Table;
import org.apache.flink.table.api.TableEnvironment;
import org.apache.flink.types.Row;
import org.apache.flink.util.CloseableIterator;
import org.junit.jupiter.api.Test;

class Convert2PointFunctionTest {

    @Test
    void pointJsonIsReturnedWholeAsString() throws Exception {
        TableEnvironment tEnv = TableEnvironment.create(EnvironmentSettings.inBatchMode());
        tEnv.createTemporaryFunction("Convert2Point", Convert2PointFunction.class);

        // constant arguments are folded by the planner into the declared result type
        Table table = tEnv.sqlQuery("SELECT Convert2Point('121.5', '31.25'), Convert2Point('x', '1'), Convert2Point('1')");
        assertEquals(DataTypes.STRING(), table.getResolvedSchema().getColumnDataTypes().get(0));

        List<Row> rows = new ArrayList<>();
        try (CloseableIterator<Row> iterator = table.execute().collect()) {
            iterator.forEachRemaining(rows::add);
        }
        assertEquals(1, rows.size());
        // The first argument lands in lon and the second in lat, so ('121.5', '31.25') gives lon
        // 121.5 and lat 31.25.
        assertEquals("{\"lat\":31.25,\"lon\":121.5}", rows.get(0).getField(0));
        // Bad input yields SQL NULL instead of failing the query: 'x' cannot be read as a number,
        // and the one-argument call also gives null.
        assertEquals(null, rows.get(0).getField(1));
        assertEquals(null, rows.get(0).getField(2));
    }
}

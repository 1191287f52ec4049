/*
 * Checks that parsing the unit env's webhook config yields one CREATE TABLE statement per
 * table-backed source, a SELECT script, and an HttpSink source whose options survive
 * serialization. Flink must accept the DDL and plan the script against it, and a missing config
 * file must fail with BadEventException.
 */
package com.synefen.tenant.data.etc.table.tasks.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigDefinition;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigSourceDefinition;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigSourceType;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.table.api.EnvironmentSettings;
import org.apache.flink.table.api.TableEnvironment;
import org.apache.flink.util.InstantiationUtil;
import org.junit.jupiter.api.Test;

class HookConfigParseUtilsTest {

    @Test
    void configFileGivesTableDdlPerSourceAndTheHttpSink() throws Exception {
        WebHookConfigDefinition definition = HookConfigParseUtils.parse("unit", "webhook.json");

        List<String> ddl = new ArrayList<>(definition.getHookConfigSourceSql());
        // Only the Kafka and JDBC sources give DDL; the HttpSink source found below adds none.
        assertEquals(2, ddl.size());
        // The Kafka source gets debezium-json format, a latest-offset start and a consumer group
        // named after the topic with -consumer appended.
        assertEquals("CREATE TABLE orders (id INT, amount DECIMAL(10, 2), PRIMARY KEY (id) NOT ENFORCED) WITH ("
                + "'connector'='kafka','format'='debezium-json','scan.startup.mode'='latest-offset','topic'='mall.orders',"
                + "'properties.bootstrap.servers'='127.0.0.1:9092','properties.group.id'='mall.orders-consumer')", ddl.get(0));
        // The single quote in the password is doubled so the WITH option stays a valid SQL string
        // literal.
        assertEquals("CREATE TABLE order_notes (id INT, note STRING, PRIMARY KEY (id) NOT ENFORCED) WITH ("
                + "'connector'='jdbc','url'='jdbc:mysql://127.0.0.1:3306/mall','table-name'='order_notes',"
                + "'username'='mall','password'='it''s')", ddl.get(1));
        assertTrue(definition.getExecuteDefinition().getScript().startsWith("SELECT o.id"));

        // get() assumes the config holds an HttpSink source; without one the test fails with
        // NoSuchElementException.
        WebHookConfigSourceDefinition httpSink = definition.getSources().stream()
                .filter(ii -> ii.getType() == WebHookConfigSourceType.HttpSink).findFirst().get();
        assertEquals("http://127.0.0.1:8080/hook", httpSink.getConf());
        // Source options are looked up by their full key, here the HTTP sink's user id.
        assertEquals("1001", httpSink.getMapValue("gid.connector.http.sink.user.id"));
        // captured by the job's sink function
        assertEquals("1001", InstantiationUtil.clone(httpSink).getMapValue("gid.connector.http.sink.user.id"));

        // the generated DDL is accepted by Flink and the script plans against it
        TableEnvironment tEnv = TableEnvironment.create(EnvironmentSettings.inStreamingMode());
        // The tables must be registered first, or the script below could not resolve its table
        // names.
        for (String sql : ddl) {
            tEnv.executeSql(sql);
        }
        // explainSql only plans the query, so neither Kafka nor the database has to be reachable.
        tEnv.explainSql(definition.getExecuteDefinition().getScript());
    }

    @Test
    void missingConfigFileIsReported() {
        assertThrows(BadEventException.class, () -> HookConfigParseUtils.parse("unit", "missing.json"));
    }
}

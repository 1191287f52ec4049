/*
 * Runs the table app end to end: seeds customers and orders in MariaDB, starts a local HTTP
 * receiver, launches the app with the receiver's URL and a JWT secret, then checks every captured
 * request. Rows may arrive split across any number of POSTs, so the bodies are merged and sorted
 * by id before amounts and customer names are compared.
 */
package com.synefen.tenant.data.etc.table.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.jwt.JWT;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.synefen.flink.streaming.cores.testing.LocalJavaProcess;
import com.synefen.flink.streaming.cores.testing.LocalServers;
import com.synefen.flink.streaming.cores.utils.StorageUtil;
import com.synefen.tenant.data.etc.table.tasks.utils.JwtUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * EtcTableApp run as a JVM of its own on the test classpath (LocalJavaProcess), with the test env
 * (configs/test/webhook.json): order rows in MariaDB in, POSTed in batches to an HTTP receiver on 127.0.0.1.
 */
class EtcTableAppTest {

    @Test
    void ordersArePostedAsJsonArraysWithTheUsersAccessToken(@TempDir Path storage) throws Exception {
        // Clears both tables before inserting, so rows left by an earlier run cannot add to the
        // count checked below.
        mall("DELETE FROM mall.orders; DELETE FROM mall.customers;"
                + "INSERT INTO mall.customers(id, name) VALUES (7, 'Alice'), (8, 'Bob');"
                + "INSERT INTO mall.orders(id, customer_id, amount) VALUES (1, 7, 9.90), (2, 8, 20.00)");

        // Synchronized because the handler runs on the server's threads while the test thread
        // reads the list afterwards.
        List<String[]> requests = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, which is read back below to build the webhook
        // URL.
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/hook", exchange -> {
            requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("accessToken"),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        String secret = "webhook-test-secret";
        // The app receives the receiver's /hook URL, the signing secret and its own storage
        // directory, where its log is also written.
        try (LocalJavaProcess program = LocalJavaProcess.start(EtcTableApp.class.getName(), Map.of(),
                Map.of("WEBHOOK_URL", String.format("http://127.0.0.1:%s/hook", receiver.getAddress().getPort()),
                        "JWT_SECRET", secret, StorageUtil.STORAGE_PATH_PROPERTY, storage.toString()),
                storage.resolve("etc-table-app.log").toFile(), "--env", "test", "--configFile", "webhook.json")) {
            // the job ends with its bounded source, and the program with it
            assertEquals(0, program.waitFor(180), program.output());
        } finally {
            // Runs in finally, so the receiver closes at once whether or not the app succeeded.
            receiver.stop(0);
            // the README's example inserts its own rows into the same tables
            mall("DELETE FROM mall.orders; DELETE FROM mall.customers");
        }

        List<JSONObject> rows = new ArrayList<>();
        for (String[] request : requests) {
            assertEquals("POST", request[0]);
            // startsWith allows a charset parameter after the media type.
            assertTrue(request[1].startsWith("application/json"), request[1]);
            JWT token = JWT.of(request[2]);
            // Each request must carry a token signed with the same secret that was given to the
            // app.
            assertTrue(token.setKey(secret.getBytes(StandardCharsets.UTF_8)).verify());
            assertEquals("u1", token.getPayload(JwtUtil.USER_ID_CLAIM));
            // Each body is a JSON array holding one or more rows.
            JSONArray body = JSON.parseArray(request[3]);
            for (int i = 0; i < body.size(); i++) {
                rows.add(body.getJSONObject(i));
            }
        }
        // Two seeded orders in total, however many requests carried them.
        assertEquals(2, rows.size());
        // Sorting by id makes the checks independent of the order in which rows arrived.
        rows.sort(Comparator.comparing(row -> row.getInteger("id")));
        assertEquals(new BigDecimal("9.90"), rows.get(0).getBigDecimal("amount"));
        assertEquals("Alice", rows.get(0).getString("customer"));
        assertEquals(2, rows.get(1).getIntValue("id"));
        assertEquals(new BigDecimal("20.00"), rows.get(1).getBigDecimal("amount"));
        assertEquals("Bob", rows.get(1).getString("customer"));
    }

    /**
     * creates the test env's tables (configs/test/schema.sql), then runs the statements
     */
    private void mall(String statements) throws Exception {
        // The schema script runs first on every call, so it must run again without error before
        // the given statements run on the same connection.
        try (Connection connection = LocalServers.mariaDb();
             Statement statement = connection.createStatement();
             InputStream schema = getClass().getClassLoader().getResourceAsStream("configs/test/schema.sql")) {
            statement.execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
            statement.execute(statements);
        }
    }
}

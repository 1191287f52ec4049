package com.synefen.flink.streaming.cores.testing;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The servers the tests of the tasks programs use, from DB_HOST, DB_PORT, DB_USER, DB_PASSWORD, REDIS_HOST, REDIS_PORT
 * (default 127.0.0.1, synefen/synefen).
 */
public final class LocalServers {

    private LocalServers() {
    }

    /**
     * @return the environment variable, or the default when it is unset or empty
     */
    public static String env(String name, String defaultValue) {
        String value = System.getenv(name);
        // An empty variable counts as unset and falls back to the default.
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /**
     * @return MariaDB without a default database, several statements per execute
     */
    public static Connection mariaDb() throws SQLException {
        // No database in the URL, so SQL must name schema.table. allowMultiQueries lets one
        // execute run several ';'-separated statements.
        return DriverManager.getConnection(String.format("jdbc:mysql://%s:%s/?allowMultiQueries=true",
                env("DB_HOST", "127.0.0.1"), env("DB_PORT", "3306")), env("DB_USER", "synefen"), env("DB_PASSWORD", "synefen"));
    }
}

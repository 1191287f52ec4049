/*
 * Drives the plugin's intercept method directly, with no Spring context and no database. Each call
 * wraps a FailingExecutor in a MyBatis Invocation; its update method throws a given SQLException
 * and counts how many times it was called. The type of exception intercept throws shows how the
 * plugin classified that SQL cause. The call count shows how many times the retry provider re-ran
 * the method before giving up.
 */
package com.synefen.tenant.bcx.dubbo;

import com.mysql.cj.jdbc.exceptions.CommunicationsException;
import com.synefen.tenant.bcx.domains.plugins.MybatisExecuteBatisPlugin;
import com.synefen.tenant.bcx.infrastructures.components.DefaultRetryProviderImpl;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.IgnoreTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;

import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.ibatis.plugin.Invocation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * How failed writes are classified by the plugin, and retried by the retry provider.
 */
class MybatisExecuteBatisPluginTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh plugin and
     * retry provider.
     */
    private final MybatisExecuteBatisPlugin plugin = new MybatisExecuteBatisPlugin(new DefaultRetryProviderImpl());

    @Test
    void classifiesWriteFailuresByTheirSqlCause() {
        // A constraint violation such as a duplicate key becomes IgnoreTenantException; a plain
        // SQLException becomes BadTenantException.
        assertThrows(IgnoreTenantException.class, () -> plugin.intercept(failingUpdate(new SQLIntegrityConstraintViolationException("duplicate key"), new AtomicInteger())));
        assertThrows(BadTenantException.class, () -> plugin.intercept(failingUpdate(new SQLException("Incorrect integer value"), new AtomicInteger())));
    }

    @Test
    void retriesLostConnectionsOnlyAFewTimes() {
        var calls = new AtomicInteger();
        // A lost connection is retried until the provider gives up. The method runs 3 times in
        // total, and the caller then receives RetryableTenantException.
        assertThrows(RetryableTenantException.class, () -> plugin.intercept(failingUpdate(new CommunicationsException("connection lost", null), calls)));
        assertEquals(3, calls.get());

        // The counter is reset so the next count covers only the next invocation.
        calls.set(0);
        assertThrows(BadTenantException.class, () -> plugin.intercept(failingUpdate(new SQLException("other"), calls)));
        // Any other SQL error is not retried: update runs once before BadTenantException is
        // thrown.
        assertEquals(1, calls.get());
    }

    private static Invocation failingUpdate(SQLException cause, AtomicInteger calls) throws NoSuchMethodException {
        var target = new FailingExecutor(cause, calls);
        // getMethod finds only public methods, which is why FailingExecutor and its update method
        // are public.
        return new Invocation(target, FailingExecutor.class.getMethod("update"), new Object[0]);
    }

    public static class FailingExecutor {
        private final SQLException cause;
        private final AtomicInteger calls;

        FailingExecutor(SQLException cause, AtomicInteger calls) {
            this.cause = cause;
            this.calls = calls;
        }

        /**
         * Every call fails in the same way, so each retry sees the same cause.
         */
        public int update() throws SQLException {
            calls.incrementAndGet();
            throw cause;
        }
    }
}

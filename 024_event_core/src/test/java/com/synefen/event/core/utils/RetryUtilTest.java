/*
 * Tests RetryUtil.execute, which reruns a callable up to a given number of attempts. Ordinary
 * exceptions such as SQLException are retried and the last one is rethrown. AffectedEventException
 * and SkipRetryEventException end the run on the first throw.
 */
package com.synefen.event.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.synefen.event.core.exceptions.AffectedEventException;
import com.synefen.event.core.exceptions.SkipRetryEventException;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class RetryUtilTest {

    @Test
    void retriesUntilSuccessOrGivesUpWithTheLastException() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Fails twice and then succeeds: 3 calls within a limit of 5, and the value is returned.
        Boolean result = RetryUtil.execute(() -> {
            if (calls.incrementAndGet() < 3) {
                throw new SQLException("deadlock");
            }
            return true;
        }, 5);
        assertEquals(true, result);
        assertEquals(3, calls.get());

        calls.set(0);
        // A limit of 2 means 2 attempts in total, so the thrown message is "try 2".
        SQLException last = assertThrows(SQLException.class, () -> RetryUtil.execute(() -> {
            throw new SQLException("try " + calls.incrementAndGet());
        }, 2));
        assertEquals("try 2", last.getMessage());
    }

    @Test
    void affectedAndSkipRetryAreRethrownAtOnce() {
        AtomicInteger calls = new AtomicInteger();
        AffectedEventException affected = new AffectedEventException("sql", "db.t", "1");
        assertSame(affected, assertThrows(AffectedEventException.class, () -> RetryUtil.execute(() -> {
            calls.incrementAndGet();
            throw affected;
        }, 5)));
        assertThrows(SkipRetryEventException.class, () -> RetryUtil.execute(() -> {
            calls.incrementAndGet();
            throw new SkipRetryEventException("Incorrect value", new SQLException());
        }, 5));
        // One call each, so neither exception type was retried.
        assertEquals(2, calls.get());
    }
}

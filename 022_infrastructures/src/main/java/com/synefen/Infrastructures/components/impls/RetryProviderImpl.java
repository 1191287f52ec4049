/*
 * Runs a task and, after each RetryableTenantException, waits a fixed pause and runs it again
 * until it succeeds or the attempt count reaches times; any other exception leaves on the first
 * throw.
 */
package com.synefen.Infrastructures.components.impls;

import com.synefen.Infrastructures.components.RetryProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;

import org.springframework.stereotype.Component;

/**
 * 遇到 RetryableTenantException 时稍候重试, 最多执行times次, 仍失败时抛出最后一次的异常; 其余异常直接抛出
 */
@Component
public class RetryProviderImpl implements RetryProvider {
    private static final long PAUSE_MILLIS = 100L;

    @Override
    public void execute(Runnable runnable, int times) {
        for (int attempt = 1; ; attempt++) {
            try {
                runnable.run();
                return;
            } catch (RetryableTenantException ex) {
                // With times 3, attempts 1 and 2 fail and sleep, and attempt 3 rethrows; a times
                // of zero or less still runs the task once.
                if (attempt >= times) {
                    throw ex;
                }
            }
            try {
                Thread.sleep(PAUSE_MILLIS);
            } catch (InterruptedException ex) {
                // Restores the thread's interrupt flag before wrapping the interruption in a
                // retryable exception.
                Thread.currentThread().interrupt();
                throw new RetryableTenantException("重试被中断", ex);
            }
        }
    }
}

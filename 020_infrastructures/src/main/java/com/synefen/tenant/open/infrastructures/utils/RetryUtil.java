/*
 * Runs a task up to the given number of attempts, retrying only on RetryableTenantException,
 * logging each such failure, and rethrowing it after the last attempt.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用重试执行逻辑
 */
public class RetryUtil {
    private static final Logger logger = LoggerFactory.getLogger(RetryUtil.class);

    public static void execute(Runnable runnable, int retries) {
        // With retries of zero or less the loop never runs, so the task is not executed and
        // nothing is thrown. Any other exception escapes on the first attempt.
        for (int i = 0; i < retries; i++) {
            try {
                runnable.run();
                break;
            } catch (RetryableTenantException ex) {
                logger.error("重试执行发生异常", ex);
                if (i == retries - 1) {
                    throw ex;
                }
            }
        }
    }
}

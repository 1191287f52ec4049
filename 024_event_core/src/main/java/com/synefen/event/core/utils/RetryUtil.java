/*
 * Runs a Callable up to a given number of attempts, retrying immediately with no delay between
 * attempts. Two exception types skip the retry loop entirely.
 */
package com.synefen.event.core.utils;

import com.synefen.event.core.exceptions.AffectedEventException;
import com.synefen.event.core.exceptions.SkipRetryEventException;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 重试工具
 */
public class RetryUtil {
    private static final Logger logger = LoggerFactory.getLogger(RetryUtil.class);

    /**
     * 执行并在异常时重试; AffectedEventException和SkipRetryEventException不重试, 直接抛出
     *
     * @param callable 执行体
     * @param times    最多执行次数
     * @return 执行结果
     * @throws Exception 最后一次执行的异常
     */
    public static <T> T execute(Callable<T> callable, int times) throws Exception {
        // A count of zero or less still allows one attempt.
        int maxTimes = Math.max(1, times);
        // Example with times=3: attempts 1 and 2 log the failure and loop again, and a failure on
        // attempt 3 is rethrown to the caller.
        for (int index = 1; ; index++) {
            try {
                return callable.call();
            } catch (AffectedEventException | SkipRetryEventException ex) {
                throw ex;
            } catch (Exception ex) {
                if (index >= maxTimes) {
                    throw ex;
                }
                // Logs only the exception's toString, not its stack trace.
                logger.error("第{}/{}次执行发生异常, 准备重试:{}", index, maxTimes, ex.toString());
            }
        }
    }
}

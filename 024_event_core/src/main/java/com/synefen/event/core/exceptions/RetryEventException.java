/*
 * Unchecked exception marking a failure as retryable. RetryUtil has no special case for it and
 * retries it like any other Exception.
 */
package com.synefen.event.core.exceptions;

/**
 * 可重试的事件异常
 */
public class RetryEventException extends EventExceptionCoreAbstract {

    public RetryEventException(String msg) {
        super(msg);
    }

    public RetryEventException(String msg, Throwable e) {
        super(msg, e);
    }
}

/*
 * Unchecked exception that RetryUtil always rethrows at once, with no further attempts.
 */
package com.synefen.event.core.exceptions;

/**
 * 不需要重试的事件异常(RetryUtil遇到时直接抛出)
 */
public class SkipRetryEventException extends EventExceptionCoreAbstract {

    public SkipRetryEventException(String msg, Throwable e) {
        super(msg, e);
    }
}

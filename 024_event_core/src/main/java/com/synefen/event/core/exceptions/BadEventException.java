/*
 * Unchecked exception for an event that failed to process. It accepts a message, a cause, or both.
 */
package com.synefen.event.core.exceptions;

/**
 * 错误的事件处理
 */
public class BadEventException extends EventExceptionCoreAbstract {

    public BadEventException(String msg) {
        super(msg);
    }

    public BadEventException(String msg, Throwable e) {
        super(msg, e);
    }

    public BadEventException(Throwable e) {
        super(e);
    }
}

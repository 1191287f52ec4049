/*
 * Unchecked exception for an event kind that is not handled.
 */
package com.synefen.event.core.exceptions;

/**
 * 不支持的事件处理
 */
public class NoSupportEventException extends EventExceptionCoreAbstract {

    public NoSupportEventException(String msg) {
        super(msg);
    }
}

/*
 * Unchecked exception for event parameters that are invalid.
 */
package com.synefen.event.core.exceptions;

/**
 * 无效的事件参数
 */
public class IllegalArgumentEventException extends EventExceptionCoreAbstract {

    public IllegalArgumentEventException(String msg) {
        super(msg);
    }
}

/*
 * Unchecked base for every event exception here, so callers need not declare them. The
 * constructors are protected, so only subclasses can create instances.
 */
package com.synefen.event.core.exceptions;

/**
 * 事件异常的基类
 */
public abstract class EventExceptionCoreAbstract extends RuntimeException {

    protected EventExceptionCoreAbstract(String msg) {
        super(msg);
    }

    protected EventExceptionCoreAbstract(String msg, Throwable e) {
        super(msg, e);
    }

    protected EventExceptionCoreAbstract(Throwable e) {
        super(e);
    }
}

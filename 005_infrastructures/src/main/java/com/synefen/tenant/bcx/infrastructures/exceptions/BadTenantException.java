/*
 * Unchecked tenant exception taking a message and, optionally, any Throwable as its cause, not
 * just an Exception.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * BadTenantException
 * 功能描述: 错误的异常处理
 */
public class BadTenantException extends TenantExceptionAbstract {

    public BadTenantException(String msg) {
        super(msg);
    }

    public BadTenantException(String msg, Throwable e) {
        super(msg, e);
    }
}

/*
 * Unchecked tenant exception marking an error to be ignored, built bare, with a message, or with a
 * message and cause.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * IgnoreTenantException
 * 功能描述: 忽略当前异常
 */
public class IgnoreTenantException extends TenantExceptionAbstract{

    public IgnoreTenantException() {
        super();
    }

    public IgnoreTenantException(String msg) {
        super(msg);
    }

    public IgnoreTenantException(String msg, final Exception ex) {
        super(msg, ex);
    }
}

/*
 * Unchecked tenant exception signalling a retryable failure, built bare, with a message, or with a
 * message and Exception cause.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * RetryableTenantException
 * 功能描述: 重试异常
 */
public class RetryableTenantException extends TenantExceptionAbstract {

    public RetryableTenantException() {
        super();
    }

    public RetryableTenantException(String msg) {
        super(msg);
    }

    public RetryableTenantException(String msg, final Exception ex) {
        super(msg, ex);
    }
}

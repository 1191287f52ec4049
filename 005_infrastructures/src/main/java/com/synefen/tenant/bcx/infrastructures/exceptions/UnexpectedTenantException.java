/*
 * Unchecked tenant exception for unexpected failures; outside this package and its subclasses,
 * only the message-plus-cause constructor can be called.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * UnexpectedTenantException
 * 功能描述: 意外的异常处理
 */
public class UnexpectedTenantException extends TenantExceptionAbstract {

    protected UnexpectedTenantException(String message) {
        super(message);
    }

    public UnexpectedTenantException(String message, final Exception ex) {
        super(message, ex);
    }

}

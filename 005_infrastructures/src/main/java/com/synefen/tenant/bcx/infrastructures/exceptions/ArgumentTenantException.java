/*
 * Unchecked tenant exception for argument errors, built from a message and optionally an
 * underlying Exception cause.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * ArgumentTenantException
 * 功能描述: 参数异常
 */
public class ArgumentTenantException extends TenantExceptionAbstract {

    public ArgumentTenantException(String msg) {
        super(msg);
    }

    public ArgumentTenantException(String msg, final Exception ex) {
        super(msg, ex);
    }
}

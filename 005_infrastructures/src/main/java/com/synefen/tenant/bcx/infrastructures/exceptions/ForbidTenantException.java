/*
 * Unchecked tenant exception for forbidden access; the no-argument form uses a fixed message, and
 * no cause is accepted.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * ForbidTenantException
 * 功能描述: 禁止访问
 */
public class ForbidTenantException extends TenantExceptionAbstract {

    public ForbidTenantException() {
        super("禁止访问!");
    }

    public ForbidTenantException(String message) {
        super(message);
    }
}

/*
 * Unchecked tenant exception for disallowed operations; the no-argument form supplies a fixed
 * message instead of null.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * NoAllowedTenantException
 * 功能描述: 不允许的操作
 */
public class NoAllowedTenantException extends TenantExceptionAbstract {

    public NoAllowedTenantException() {
        super("不允许操作!");
    }

    public NoAllowedTenantException(String message) {
        super(message);
    }
}

/*
 * Unchecked tenant exception for unsupported operations; the no-argument constructor delegates
 * with a default message.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

public class NotSupportTenantException extends TenantExceptionAbstract {

    public NotSupportTenantException(String msg) {
        super(msg);
    }

    public NotSupportTenantException() {
        this("不支持该操作");
    }
}

/*
 * Unchecked tenant exception for data conflicts, with a default message or a caller-supplied
 * message and cause.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * ConflictTenantException
 * 功能描述: 数据冲突
 */
public class ConflictTenantException extends TenantExceptionAbstract {

    public ConflictTenantException() {
        // Without arguments the message is fixed Chinese text that starts with 400.
        super("400. 数据冲突!");
    }

    public ConflictTenantException(String msg) {
        super(msg);
    }

    public ConflictTenantException(String msg, final Exception ex) {
        super(msg, ex);
    }

}

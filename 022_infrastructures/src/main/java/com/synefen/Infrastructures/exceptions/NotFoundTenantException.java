/*
 * Local subclass of the tenant library's not-found exception that passes all three constructors
 * straight to the parent.
 */
package com.synefen.Infrastructures.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;

/**
 * NotFoundTenantException
 * 功能描述: 找不到记录(data 为找不到的编号)
 */
public class NotFoundTenantException extends NoFoundTenantException {

    public NotFoundTenantException() {
        super();
    }

    public NotFoundTenantException(String msg) {
        super(msg);
    }

    public NotFoundTenantException(String msg, Object data) {
        super(msg, data);
    }
}

/*
 * Local subclass of the tenant library's not-allowed exception that only forwards the no-argument
 * and message constructors.
 */
package com.synefen.Infrastructures.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;

/**
 * NotAllowedTenantException
 * 功能描述: 不允许的操作
 */
public class NotAllowedTenantException extends NoAllowedTenantException {

    public NotAllowedTenantException() {
        super();
    }

    public NotAllowedTenantException(String message) {
        super(message);
    }
}

/*
 * Tenant exception for missing permission, built only from a message, with no code or data.
 */
package com.synefen.Infrastructures.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

/**
 * UnAuthorizedTenantException
 * 功能描述: 没有权限
 */
public class UnAuthorizedTenantException extends TenantExceptionAbstract {

    public UnAuthorizedTenantException(String message) {
        super(message);
    }
}

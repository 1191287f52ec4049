/*
 * Tenant exception for a missing login, always built with a fixed Chinese message that asks the
 * caller to log in first.
 */
package com.synefen.tenant.open.infrastructures.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

/**
 * UnAuthorizedTenantException
 * 功能描述: 未登录(上下文中没有当前用户)
 */
public class UnAuthorizedTenantException extends TenantExceptionAbstract {

    public UnAuthorizedTenantException() {
        super("未授权的访问, 请先登录!");
    }
}

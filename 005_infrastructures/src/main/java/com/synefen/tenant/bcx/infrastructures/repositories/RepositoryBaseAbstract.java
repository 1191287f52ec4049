/*
 * Gives repositories a helper that reads the current tenant user from the shared tenant context
 * singleton.
 */
package com.synefen.tenant.bcx.infrastructures.repositories;

import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;

/**
 * 存储基类
 */
public abstract class RepositoryBaseAbstract {
    /***
     * 获取当前用户信息
     */
    protected TenantEmployeeContext.TenantUserModel getCurrentUser() {
        return TenantContext.getInstance().getUserContext().get();
    }

}

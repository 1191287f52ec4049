package com.synefen.tenant.open.infrastructures.repositories;

import com.synefen.tenant.open.infrastructures.TenantContext;
import com.synefen.tenant.open.infrastructures.TenantEmployeeContext;

public abstract class RepositoryBaseAbstract {
    protected TenantEmployeeContext.TenantUserModel getCurrentUser() {
        TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();

        return userModel;
    }
}

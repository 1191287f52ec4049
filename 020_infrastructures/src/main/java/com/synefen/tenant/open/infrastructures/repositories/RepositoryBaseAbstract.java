/*
 * Gives repository subclasses the current tenant user, read from the user context held by the
 * shared TenantContext instance.
 */
package com.synefen.tenant.open.infrastructures.repositories;

import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;

public abstract class RepositoryBaseAbstract {
    protected TenantEmployeeContext.TenantUserModel getCurrentUser() {
        TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();

        return userModel;
    }
}

/*
 * Declares read-only lookups on the tenant user account view. It does not extend BaseMapper, so no
 * generic CRUD is inherited.
 */
package com.synefen.tenant.open.domains.mappers;

import com.synefen.tenant.open.domains.views.RdTenantUserAccountView;

import java.util.Collection;

public interface RdTenantUserAccountViewMapper {
    RdTenantUserAccountView getUserById(String employeeId);

    /**
     * The skip and take arguments form an offset and page size, so callers can read ids in
     * batches.
     */
    Collection<String> getCheckingEmployeeIds(int skip, int take);
}

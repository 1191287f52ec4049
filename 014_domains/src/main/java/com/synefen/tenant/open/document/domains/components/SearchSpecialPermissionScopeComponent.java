/*
 * Declares the lookup that turns a tenant user's identity, given as a TenantUserModel, into that
 * user's special-permission data scope, returned as a SearchSpecialPermissionScopeDTO.
 */
package com.synefen.tenant.open.document.domains.components;

import com.synefen.tenant.open.document.domains.dtos.SearchSpecialPermissionScopeDTO;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;

public interface SearchSpecialPermissionScopeComponent {

    /**
     * 基于用户的信息加载用户特殊权限的数据权限
     *
     * @param userModel 用户身份的定义
     * @return 用户特殊权限的数据权限
     */
    SearchSpecialPermissionScopeDTO get(TenantEmployeeContext.TenantUserModel userModel);
}

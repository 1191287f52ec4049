package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.UserDetailResponse;

/**
 * Looks up a user by login name, scoped to one organization.
 */
public interface IdentityRpcProvider {

    /**
     * 获取用户
     *
     * @param  loginName 登录名称
     * @param  organizationId 机构ID
     * @return 返回当前登录的用户
     */
    UserDetailResponse getByIdAndOrganizationId(String loginName,String organizationId);
}

/*
 * Declares a single lookup that returns a UserDetailResponse for a given employee number string.
 */
package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.UserDetailResponse;

public interface IdentityRpcProvider {
    /**
     * 根据员工ID查找用户
     * @param employeeNumber 员工ID
     */
    UserDetailResponse getByEmployeeId(final String employeeNumber);
}

/*
 * Remote contract for resetting an account password from a request.
 */
package com.synefen.api.interfaces.identities;

import com.synefen.api.interfaces.tenants.requests.employees.ResetPassWordRequest;

/**
 * 身份(登录账号)服务
 */
public interface IdentityRpcProvider {

    void resetPassword(ResetPassWordRequest request);
}

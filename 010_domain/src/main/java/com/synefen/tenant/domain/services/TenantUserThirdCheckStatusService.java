/*
 * Declares one dispatch that takes the same credential command that TenantUserService also
 * dispatches.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateCredentialCommand;

/**
 * 接口
 */
public interface TenantUserThirdCheckStatusService {
    void dispatch(UpdateCredentialCommand command);
}

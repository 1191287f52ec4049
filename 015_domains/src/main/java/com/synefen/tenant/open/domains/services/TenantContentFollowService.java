/*
 * Declares two void dispatch overloads, one for creating a tenant content follow and one for
 * cancelling it, picked by command type.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CancelTenantContentFollowCommand;
import com.synefen.tenant.open.domains.services.commands.CreateTenantContentFollowCommand;

public interface TenantContentFollowService {
  void dispatch(CreateTenantContentFollowCommand command);

  void dispatch(CancelTenantContentFollowCommand command);
}

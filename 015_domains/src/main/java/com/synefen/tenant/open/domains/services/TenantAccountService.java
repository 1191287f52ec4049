/*
 * Declares three void dispatch overloads, for tenant account creation, logo settings and read
 * operation instructions. Each is reached through the declared type of its command argument.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateLogoSettingCommand;
import com.synefen.tenant.open.domains.services.commands.CreateReadOperationInstructionCommand;
import com.synefen.tenant.open.domains.services.commands.CreateTenantAccountCommand;

public interface TenantAccountService {

  void dispatch(CreateTenantAccountCommand command);

  void dispatch(CreateLogoSettingCommand command);

  void dispatch(CreateReadOperationInstructionCommand command);
}

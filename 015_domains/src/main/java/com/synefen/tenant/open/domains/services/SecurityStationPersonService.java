/*
 * Declares a single void handler that takes a security station person creation command.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateSecurityStationPersonCommand;

public interface SecurityStationPersonService {

  void dispatch(CreateSecurityStationPersonCommand command);
}

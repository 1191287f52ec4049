/*
 * Declares two void dispatch overloads: one takes the security-man count refresh command, and the
 * other takes a station sync creation command.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateSyncStationCommand;
import com.synefen.tenant.open.domains.services.commands.RefreshStationCountOfSecurityManCommand;

public interface SecurityStationService {
  void dispatch(RefreshStationCountOfSecurityManCommand command);

  void dispatch(CreateSyncStationCommand command);
}

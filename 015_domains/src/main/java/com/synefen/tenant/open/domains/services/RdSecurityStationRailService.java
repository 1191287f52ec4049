/*
 * Declares create, update, delete and warning-check operations for station rails, each as a
 * dispatch overload chosen by command type.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CheckStationRailWarningCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRdSecurityStationRailCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteRdSecurityStationRailCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateRdSecurityStationRailCommand;

public interface RdSecurityStationRailService {
  /**
   * The only overload that returns a value: a primitive long from the create command, so the
   * result can never be null. The other three overloads are void.
   */
  long dispatch(CreateRdSecurityStationRailCommand command);

  void dispatch(UpdateRdSecurityStationRailCommand command);

  void dispatch(DeleteRdSecurityStationRailCommand command);

  void dispatch(CheckStationRailWarningCommand command);

}

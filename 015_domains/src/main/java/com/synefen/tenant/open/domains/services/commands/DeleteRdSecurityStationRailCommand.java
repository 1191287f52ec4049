/*
 * Holds one primitive long id for a delete command, so a missing id cannot be null; zero or
 * negative values are stored like any other.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class DeleteRdSecurityStationRailCommand extends CommandAbstract {
  private final long id;

  public DeleteRdSecurityStationRailCommand(long id) {
    this.id = id;
  }

  public static DeleteRdSecurityStationRailCommand create(long id) {
    return new DeleteRdSecurityStationRailCommand(id);
  }

  public long getId() {
    return id;
  }
}

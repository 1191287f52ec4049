/*
 * Holds a collection of station id strings for a count refresh; the reference is kept as passed
 * without copying, so duplicates, nulls or an empty collection all reach the handler unchanged.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class RefreshStationCountOfSecurityManCommand extends CommandAbstract {
  private final Collection<String> stationIds;

  public RefreshStationCountOfSecurityManCommand(Collection<String> stationIds) {
    this.stationIds = stationIds;
  }


  public static RefreshStationCountOfSecurityManCommand create(Collection<String> stationIds) {
    return new RefreshStationCountOfSecurityManCommand(stationIds);
  }

  public Collection<String> getStationIds() {
    return stationIds;
  }
}

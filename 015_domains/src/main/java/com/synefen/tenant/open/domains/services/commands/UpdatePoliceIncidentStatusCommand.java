/*
 * Carries a police incident id and the PoliceEventStatus to set; create forwards both to the
 * constructor unchanged.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;

public class UpdatePoliceIncidentStatusCommand extends CommandAbstract {
  /**
   * Boxed Long, so a null id is accepted.
   */
  private final Long id;
  /**
   * An enum reference that may be null; no transition rule between statuses is checked here.
   */
  private final PoliceEventStatus status;
  
  public UpdatePoliceIncidentStatusCommand(Long id, PoliceEventStatus status) {
    this.id = id;
    this.status = status;
  }


  public static UpdatePoliceIncidentStatusCommand create(Long id, PoliceEventStatus status) {
    return new UpdatePoliceIncidentStatusCommand(id, status);
  }

  public Long getId() {
    return id;
  }

  public PoliceEventStatus getStatus() {
    return status;
  }
}

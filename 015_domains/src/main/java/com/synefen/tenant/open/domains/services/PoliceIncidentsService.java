/*
 * Declares police incident operations as six dispatch overloads plus a delete by id. Java selects
 * each overload from the argument's static type. One overload takes a Collection of SSO creation
 * commands instead of a single command, so several incidents go through one call.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreatePoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSsoPoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentStatusCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentsInfoCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateSosPoliceIncidentStatusCommand;

import java.util.Collection;

/**
 * {@link PoliceIncidentsEntity}接口
 */
public interface PoliceIncidentsService {
  void dispatch(CreatePoliceIncidentsCommand command);

  void dispatch(UpdatePoliceIncidentsCommand command);

  void dispatch(UpdatePoliceIncidentStatusCommand command);

  /**
   * Takes a Collection, so the whole group of SSO creation commands is handed over in one call
   * instead of one call per command.
   */
  void dispatch(Collection<CreateSsoPoliceIncidentsCommand> commands);

  void dispatch(UpdateSosPoliceIncidentStatusCommand command);

  void dispatch(UpdatePoliceIncidentsInfoCommand command);

  /**
   * Takes a boxed Long rather than a primitive long, so a null id compiles here.
   */
  void delete(Long id);
}

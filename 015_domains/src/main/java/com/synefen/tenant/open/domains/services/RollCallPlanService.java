/*
 * Declares create, update and delete handling for roll call plans as three void dispatch
 * overloads. Each overload is selected at compile time by its command type.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateRollCallPlanCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteRollCallPlanCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateRollCallPlanCommand;

public interface RollCallPlanService {

  void dispatch(CreateRollCallPlanCommand command);

  void dispatch(UpdateRollCallPlanCommand command);

  void dispatch(DeleteRollCallPlanCommand command);
}

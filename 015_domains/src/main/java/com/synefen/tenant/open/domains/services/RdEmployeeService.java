/*
 * Declares six employee operations as dispatch overloads keyed by command type. Five of them are
 * void; only the cleanup overload returns a value.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.BatchUpdateEmployeeLocationCommand;
import com.synefen.tenant.open.domains.services.commands.CleanNonUsedEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateEmployeeSyncCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.RefreshEmployeeStationCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateLatLonCommand;

public interface  RdEmployeeService {
  void dispatch(UpdateLatLonCommand command);

  /**
   * Takes CreateEmployeeSyncCommand, a different type from the CreateSyncEmployeeCommand overload
   * below. The two similar names therefore route to separate handlers.
   */
  void dispatch(CreateEmployeeSyncCommand command);

  void dispatch(RefreshEmployeeStationCommand command);

  void dispatch(CreateSyncEmployeeCommand command);

  /**
   * Returns a primitive int, the sole result among these overloads, so the caller always receives
   * a number.
   */
  int dispatch(CleanNonUsedEmployeeCommand command);

  void dispatch(BatchUpdateEmployeeLocationCommand command);
}

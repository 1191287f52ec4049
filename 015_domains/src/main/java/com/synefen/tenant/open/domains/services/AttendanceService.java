/*
 * Declares attendance operations as dispatch overloads, one per command type. Java picks the
 * overload at compile time from the argument's declared type. Only the validation and cleanup
 * overloads return values; the create and batch-commit overloads report nothing back.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.BatchAttendanceCommitCommand;
import com.synefen.tenant.open.domains.services.commands.CleanRecentlyAttendanceCommitCommand;
import com.synefen.tenant.open.domains.services.commands.CreateAttendanceCommand;
import com.synefen.tenant.open.domains.services.commands.ValidateAttendanceCommand;
import com.synefen.tenant.open.domains.services.commands.results.ValidateAttendanceCommandResult;

public interface AttendanceService {

  void dispatch(CreateAttendanceCommand command);

  ValidateAttendanceCommandResult dispatch(ValidateAttendanceCommand command);

  void dispatch(BatchAttendanceCommitCommand command);

  /**
   * Returns a primitive int, so the caller always gets a number and never null, unlike the void
   * overloads.
   */
  int dispatch(CleanRecentlyAttendanceCommitCommand command);

  /**
   * Takes no argument and returns a primitive boolean, unlike the command-driven dispatch
   * overloads.
   */
  boolean checkIfEnableFaceValidation();
}

/*
 * Declares roll call operations as six dispatch overloads chosen by command type: creation, batch
 * employee actions, replies, batch dispatch, cancellation and batch room actions. Creation and
 * cancellation return result objects; the other four return nothing.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.BatchRollCallEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CancelRollCallEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRollCallCommand;
import com.synefen.tenant.open.domains.services.commands.ReplyRollCallEmployeeStatusCommand;
import com.synefen.tenant.open.domains.services.commands.RollCallBatchDispatchCommand;
import com.synefen.tenant.open.domains.services.commands.RollCallBatchEmployeeRoomActionCommand;
import com.synefen.tenant.open.domains.services.commands.results.CancelRollCallEmployeeCommandResult;
import com.synefen.tenant.open.domains.services.commands.results.CreateRollCallCommandResult;

public interface RollCallService {

  CreateRollCallCommandResult dispatch(CreateRollCallCommand command);

  void dispatch(BatchRollCallEmployeeCommand command);

  void dispatch(ReplyRollCallEmployeeStatusCommand command);

  void dispatch(RollCallBatchDispatchCommand command);

  /**
   * Returns a result object, unlike the batch and reply overloads, so the caller receives an
   * outcome for the cancellation.
   */
  CancelRollCallEmployeeCommandResult dispatch(CancelRollCallEmployeeCommand command);

  void dispatch(RollCallBatchEmployeeRoomActionCommand command);

}

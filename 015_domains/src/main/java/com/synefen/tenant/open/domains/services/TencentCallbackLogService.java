/*
 * Declares two void overloads: one takes a command to create a Tencent callback log, and the other
 * takes a command to process one.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateTencentCallbackLogCommand;
import com.synefen.tenant.open.domains.services.commands.ProcessTencentCallbackLogCommand;

public interface TencentCallbackLogService {
  void dispatch(CreateTencentCallbackLogCommand command);

  void dispatch(ProcessTencentCallbackLogCommand command);
}

/*
 * Declares one void handler that takes a daily bill generation command.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.GenerateDailyBillCommand;

public interface DailyBillService {

  void dispatch(GenerateDailyBillCommand command);
}

/*
 * Declares one void method, named batch rather than dispatch, that takes a batch location-history
 * command.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.BatchDeviceLocationHistoryCommand;

public interface DeviceLocationHistoryService {

  void batch(BatchDeviceLocationHistoryCommand command);
}

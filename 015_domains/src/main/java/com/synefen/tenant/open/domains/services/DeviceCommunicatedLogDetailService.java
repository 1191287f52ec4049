/*
 * Declares a single void handler that takes a sync command for device communication log detail
 * records.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogDetailCommand;

public interface DeviceCommunicatedLogDetailService {

    void dispatch(CreateSyncDeviceCommunicatedLogDetailCommand command);
}

/*
 * Declares two void dispatch overloads: one for a plain creation command and one for a sync
 * creation command. Java chooses between them by the argument's static type.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateDeviceCommunicatedLogCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogCommand;

public interface DeviceCommunicatedLogService {
    void dispatch(CreateDeviceCommunicatedLogCommand command);

    void dispatch(CreateSyncDeviceCommunicatedLogCommand command);
}

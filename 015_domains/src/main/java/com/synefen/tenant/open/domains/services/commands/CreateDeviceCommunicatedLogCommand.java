/*
 * Carries a collection of DeviceCommunicatedLogDetailEntity objects as a command, built through
 * the constructor or the create factory that delegates to it.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;
import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class CreateDeviceCommunicatedLogCommand extends CommandAbstract {
    /**
     * Held by reference, so any later change to the collection or its entities is visible through
     * getDeviceCommunicatedLogDetails, which returns this same object.
     */
    private final Collection<DeviceCommunicatedLogDetailEntity> deviceCommunicatedLogDetails;

    public CreateDeviceCommunicatedLogCommand(Collection<DeviceCommunicatedLogDetailEntity> deviceCommunicatedLogDetails) {
        this.deviceCommunicatedLogDetails = deviceCommunicatedLogDetails;
    }

    public static CreateDeviceCommunicatedLogCommand create(Collection<DeviceCommunicatedLogDetailEntity> deviceCommunicatedLogDetails) {
        return new CreateDeviceCommunicatedLogCommand(deviceCommunicatedLogDetails);
    }

    public Collection<DeviceCommunicatedLogDetailEntity> getDeviceCommunicatedLogDetails() {
        return deviceCommunicatedLogDetails;
    }
}

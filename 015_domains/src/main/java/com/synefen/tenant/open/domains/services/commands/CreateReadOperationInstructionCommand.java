/*
 * Records a device number together with the id, name and account type of the creator as one
 * command, whose create factory mirrors the constructor.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

public class CreateReadOperationInstructionCommand extends CommandAbstract {

    private final String deviceNo;
    private final String creatorId;
    private final String creatorName;

    /**
     * Stored beside the creator id and name without any check, so the caller must supply the three
     * consistently, and a null type passes through to getAccountType.
     */
    private final DispatchAccountType accountType;

    public CreateReadOperationInstructionCommand(String deviceNo, String creatorId, String creatorName, DispatchAccountType accountType) {
        this.deviceNo = deviceNo;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.accountType = accountType;
    }


    public static CreateReadOperationInstructionCommand create(String deviceNo, String creatorId, String creatorName, DispatchAccountType accountType) {
        return new CreateReadOperationInstructionCommand(deviceNo, creatorId, creatorName, accountType);
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public DispatchAccountType getAccountType() {
        return accountType;
    }
}

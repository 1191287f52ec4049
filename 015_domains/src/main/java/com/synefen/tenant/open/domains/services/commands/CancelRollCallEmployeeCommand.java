/*
 * Holds a single RollCallStatus value as a command; create delegates to the constructor, and
 * getCallStatus returns the stored value unchanged, with no check for null.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;

public class CancelRollCallEmployeeCommand extends CommandAbstract {

    private final RollCallStatus callStatus;

    public CancelRollCallEmployeeCommand(RollCallStatus callStatus) {
        this.callStatus = callStatus;
    }


    public static CancelRollCallEmployeeCommand create(RollCallStatus callStatus) {
        return new CancelRollCallEmployeeCommand(callStatus);
    }

    public RollCallStatus getCallStatus() {
        return callStatus;
    }
}

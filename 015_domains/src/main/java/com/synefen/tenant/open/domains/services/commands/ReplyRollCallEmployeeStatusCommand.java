/*
 * Carries one reply to a roll call: the roll call id, the employees replying, and the roll call
 * type and status they report. The class has no validate override, so none of the four values is
 * checked here.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;

import java.util.Collection;

/**
 * 被点名人员确认点名
 */
public class ReplyRollCallEmployeeStatusCommand extends CommandAbstract {
    /**
     * 点名Id
     */
    private final Long id;
    /**
     * Every id listed shares the single callType and callStatus of this command. Duplicates and
     * empty collections are not filtered here.
     */
    private final Collection<String> employeeIds;
    private final RollCallType callType;
    private final RollCallStatus callStatus;

    public ReplyRollCallEmployeeStatusCommand(Long id, Collection<String> employeeIds, RollCallType callType, RollCallStatus callStatus) {
        this.id = id;
        this.employeeIds = employeeIds;
        this.callType = callType;
        this.callStatus = callStatus;
    }

    public static ReplyRollCallEmployeeStatusCommand create(Long id, Collection<String> employeeIds, RollCallType callType, RollCallStatus callStatus) {
        return new ReplyRollCallEmployeeStatusCommand(id, employeeIds, callType, callStatus);
    }

    public Long getId() {
        return id;
    }

    public Collection<String> getEmployeeIds() {
        return employeeIds;
    }

    public RollCallType getCallType() {
        return callType;
    }

    public RollCallStatus getCallStatus() {
        return callStatus;
    }
}

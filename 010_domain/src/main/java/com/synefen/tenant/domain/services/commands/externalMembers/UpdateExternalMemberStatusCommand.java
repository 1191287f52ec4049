/*
 * Carries an approval decision for a batch of external members in one organization: the target
 * ids, the ApprovedStatus to set, an optional note and the operator. The class stores these
 * unchanged and adds no checks, so a null status is not refused here.
 */
package com.synefen.tenant.domain.services.commands.externalMembers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.ApprovedStatus;

import java.util.Collection;

/**
 * 审批成员
 */
public class UpdateExternalMemberStatusCommand extends CommandAbstract {
    /**
     * Kept by reference, not copied.
     */
    private final Collection<String> ids;
    private final String referenceNumber;
    /**
     * A single status covers every id in the batch, so different outcomes need separate commands.
     */
    private final ApprovedStatus status;
    /**
     * Free text with no length or presence check.
     */
    private final String note;
    private final String operatorId;
    private final String operatorName;

    public UpdateExternalMemberStatusCommand(Collection<String> ids, String referenceNumber, ApprovedStatus status,
                                             String note, String operatorId, String operatorName) {
        this.ids = ids;
        this.referenceNumber = referenceNumber;
        this.status = status;
        this.note = note;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
    }

    public static UpdateExternalMemberStatusCommand create(Collection<String> ids, String referenceNumber, ApprovedStatus status,
                                                           String note, String operatorId, String operatorName) {
        return new UpdateExternalMemberStatusCommand(ids, referenceNumber, status, note, operatorId, operatorName);
    }

    public Collection<String> getIds() {
        return ids;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public ApprovedStatus getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }
}

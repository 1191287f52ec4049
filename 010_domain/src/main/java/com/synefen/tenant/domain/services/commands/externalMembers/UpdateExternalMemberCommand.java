/*
 * Requests new group settings for several external members of one organization, together with the
 * operator making the change. All five values are fixed at construction and no validation is
 * added, so empty member or group lists are passed on as they are.
 */
package com.synefen.tenant.domain.services.commands.externalMembers;

import com.synefen.Infrastructures.commands.CommandAbstract;

import java.util.Collection;

/**
 * 重新设置成员的分组
 */
public class UpdateExternalMemberCommand extends CommandAbstract {
    private final Collection<String> ids;
    private final String referenceNumber;
    /**
     * Group ids meant for each member in ids. The collection is stored by reference, so later
     * changes the caller makes to it show through the getter.
     */
    private final Collection<String> addGroupIds;
    private final String operatorId;
    private final String operatorName;

    public UpdateExternalMemberCommand(Collection<String> ids, String referenceNumber, Collection<String> addGroupIds,
                                       String operatorId, String operatorName) {
        this.ids = ids;
        this.referenceNumber = referenceNumber;
        this.addGroupIds = addGroupIds;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
    }

    public static UpdateExternalMemberCommand create(Collection<String> ids, String referenceNumber, Collection<String> addGroupIds,
                                                     String operatorId, String operatorName) {
        return new UpdateExternalMemberCommand(ids, referenceNumber, addGroupIds, operatorId, operatorName);
    }

    public Collection<String> getIds() {
        return ids;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Collection<String> getAddGroupIds() {
        return addGroupIds;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }
}

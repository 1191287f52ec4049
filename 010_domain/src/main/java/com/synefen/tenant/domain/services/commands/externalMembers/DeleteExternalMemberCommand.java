/*
 * Asks for a batch of external members to be removed from one organization, along with who asked
 * for it. Nothing here validates the values, so null or empty ids and a missing operator all pass
 * the base checks untouched.
 */
package com.synefen.tenant.domain.services.commands.externalMembers;

import com.synefen.Infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class DeleteExternalMemberCommand extends CommandAbstract {
    private final Collection<String> ids;
    /**
     * 成员所属的组织
     */
    private final String referenceNumber;
    /**
     * The operator's id and name are carried as given, and neither is checked against the other.
     */
    private final String operatorId;
    private final String operatorName;

    public DeleteExternalMemberCommand(Collection<String> ids, String referenceNumber, String operatorId, String operatorName) {
        this.ids = ids;
        this.referenceNumber = referenceNumber;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
    }

    public static DeleteExternalMemberCommand create(Collection<String> ids, String referenceNumber, String operatorId, String operatorName) {
        return new DeleteExternalMemberCommand(ids, referenceNumber, operatorId, operatorName);
    }

    public Collection<String> getIds() {
        return ids;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }
}

/*
 * Names one external group to delete, scoped by the organization's reference number. It adds no
 * checks beyond the base class, so an empty id or reference number is not refused here.
 */
package com.synefen.tenant.domain.services.commands.externalGroups;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class DeleteExternalGroupCommand extends CommandAbstract {

    private final String id;
    /**
     * 分组所属的组织
     */
    private final String referenceNumber;

    public DeleteExternalGroupCommand(String id, String referenceNumber) {
        this.id = id;
        this.referenceNumber = referenceNumber;
    }

    public static DeleteExternalGroupCommand create(String id, String referenceNumber) {
        return new DeleteExternalGroupCommand(id, referenceNumber);
    }

    public String getId() {
        return id;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }
}

/*
 * Immutable command describing an update to an existing external group, identified by id, with the
 * same reference, parent, principal, name and display-order values used for creation. Fields are
 * set once in the constructor and only read through getters, and the create factory forwards its
 * arguments unchanged.
 */
package com.synefen.tenant.domain.services.commands.externalGroups;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.ResourceReferenceType;

public class UpdateExternalGroupCommand extends CommandAbstract {

    /**
     * Identifies the group to update; the remaining fields carry the values to apply to it.
     */
    private final String id;
    private final String principalId;
    private final ResourceReferenceType referenceType;
    private final String referenceNumber;
    private final String parentId;
    private final String name;
    private final int displayOrder;

    /**
     * The argument order is id, referenceType, referenceNumber, name, principalId, parentId,
     * displayOrder. This differs from CreateExternalGroupCommand, which puts parentId before name.
     * Four of these are Strings, so a misordered call still compiles.
     */
    public UpdateExternalGroupCommand(String id, ResourceReferenceType referenceType,
                                      String referenceNumber, String name,
                                      String principalId, String parentId, int displayOrder) {
        this.id = id;
        this.referenceType = referenceType;
        this.referenceNumber = referenceNumber;
        this.principalId = principalId;
        this.name = name;
        this.parentId = parentId;
        this.displayOrder = displayOrder;
    }

    public static UpdateExternalGroupCommand create(String id, ResourceReferenceType referenceType,
                                                    String referenceNumber, String name,
                                                    String principalId, String parentId, int displayOrder) {
        return new UpdateExternalGroupCommand(id, referenceType, referenceNumber, name,
                principalId, parentId, displayOrder);
    }

    public String getId() {
        return id;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public ResourceReferenceType getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }
}

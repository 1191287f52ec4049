/*
 * Immutable command holding what is needed to create an external group: a typed resource reference
 * (type plus number), a parent group id, a principal id, a display name and a display order. The
 * static create factory forwards its arguments unchanged to the constructor in the same order, and
 * this class checks no field.
 */
package com.synefen.tenant.domain.services.commands.externalGroups;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.ResourceReferenceType;

public class CreateExternalGroupCommand extends CommandAbstract {

    private final ResourceReferenceType referenceType;
    private final String referenceNumber;
    private final String parentId;
    private final String principalId;
    private final String name;
    private final int displayOrder;

    /**
     * The name is the fourth argument and principalId the fifth, the reverse of the field
     * declarations; both are Strings, so a swapped call still compiles.
     */
    public CreateExternalGroupCommand(ResourceReferenceType referenceType, String referenceNumber,
                                      String parentId, String name,String principalId, int displayOrder) {
        this.referenceType = referenceType;
        this.referenceNumber = referenceNumber;
        this.parentId = parentId;
        this.name = name;
        this.principalId = principalId;
        this.displayOrder = displayOrder;
    }

    public static CreateExternalGroupCommand create(ResourceReferenceType referenceType, String referenceNumber,
                                                    String parentId, String name,String principalId, int displayOrder) {
        return new CreateExternalGroupCommand(referenceType, referenceNumber, parentId, name,principalId,displayOrder);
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

    public String getPrincipalId() {
        return principalId;
    }

    public String getName() {
        return name;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }
}

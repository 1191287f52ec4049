/*
 * Holds the organization, the department id and the new display order for one department. It adds
 * no checks of its own, so validation is whatever CommandAbstract.validate does.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class ChangeDepartmentDisplayOrderCommand extends CommandAbstract {

    private final String organizationId;
    private final String id;
    /**
     * A primitive, so it cannot be left null; any int, including a negative one, is stored as
     * given.
     */
    private final int displayOrder;

    public ChangeDepartmentDisplayOrderCommand(String organizationId, String id, int displayOrder) {
        this.organizationId = organizationId;
        this.id = id;
        this.displayOrder = displayOrder;
    }

    public static ChangeDepartmentDisplayOrderCommand create(String organizationId, String id, int displayOrder) {
        return new ChangeDepartmentDisplayOrderCommand(organizationId, id, displayOrder);
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public String getId() {
        return this.id;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }
}

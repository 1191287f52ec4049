/*
 * Holds the two identifiers needed to delete one department, the owning organization and the
 * department id. Both are final and stored without checks, and the constructor takes
 * organizationId first.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * Adds no validation of its own beyond what CommandAbstract provides.
 */
public class DeleteDepartmentCommand extends CommandAbstract {
    private final String id;
    private final String organizationId;

    public DeleteDepartmentCommand(String organizationId, String id) {
        this.organizationId = organizationId;
        this.id = id;
    }

    public static DeleteDepartmentCommand create(String organizationId, String id) {
        return new DeleteDepartmentCommand(organizationId, id);
    }

    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }
}

/*
 * Holds the organization id and the id of a single contract to delete, both final and stored
 * without checks. The constructor takes organizationId first, and the create factory uses the same
 * order.
 */
package com.synefen.tenant.domain.services.commands.contracts;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class DeleteContractCommand extends CommandAbstract {
    private final String organizationId;
    private final String id;

    public DeleteContractCommand(String organizationId, String id) {
        this.organizationId = organizationId;
        this.id = id;
    }

    public static DeleteContractCommand create(String organizationId, String id) {
        return new DeleteContractCommand(organizationId, id);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getId() {
        return id;
    }
}

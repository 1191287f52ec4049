/*
 * Immutable command carrying an organization id and a record id for a delete; the static create
 * factory only forwards to the constructor, and both values are fixed once built.
 */
package com.synefen.tenant.domain.services.commands.xlcp;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class DeleteXlcpCommand extends CommandAbstract {
    public DeleteXlcpCommand(String organizationId, String id) {
        this.organizationId = organizationId;

        this.id = id;
    }

    public static DeleteXlcpCommand create(String organizationId, String id) {
        return new DeleteXlcpCommand(organizationId, id);
    }

    private final String organizationId;

    public String getOrganizationId() {
        return organizationId;
    }

    private final String id;

    public String getId() {
        return id;
    }
}

/*
 * Pairs a numeric id with an organization id in one command.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CloseRoomCommand extends CommandAbstract {

    /**
     * A boxed Long rather than long, so a null id can be passed and stored; the constructor does
     * not reject it.
     */
    private final Long id;
    private final String organizationId;

    public CloseRoomCommand(Long id, String organizationId) {
        this.id = id;
        this.organizationId = organizationId;
    }

    public static CloseRoomCommand create(Long id, String organizationId) {
        return new CloseRoomCommand(id, organizationId);
    }

    public Long getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }
}

/*
 * Immutable request holding the ids of the projects to mark as deleted together; the list is kept
 * as passed, with no copying or checks.
 */
package com.synefen.tenant.bcx.domains.services.commands.projects;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.List;

public class BatchLogicalDeleteProjectCommand extends CommandAbstract {
    private final List<String> ids;

    public BatchLogicalDeleteProjectCommand(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }
}

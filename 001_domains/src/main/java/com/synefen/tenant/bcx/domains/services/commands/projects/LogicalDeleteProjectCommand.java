/*
 * Immutable command carrying only the id of a project, fixed in the constructor and read back
 * through getId.
 */
package com.synefen.tenant.bcx.domains.services.commands.projects;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class LogicalDeleteProjectCommand extends CommandAbstract {
    private final String id;

    public LogicalDeleteProjectCommand(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

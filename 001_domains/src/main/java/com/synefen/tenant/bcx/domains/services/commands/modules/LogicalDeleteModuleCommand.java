/*
 * Carries only the id of a module to delete; it has no factory and does not validate the id.
 */
package com.synefen.tenant.bcx.domains.services.commands.modules;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class LogicalDeleteModuleCommand extends CommandAbstract {
    private final String id;

    public LogicalDeleteModuleCommand(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

/*
 * Immutable request holding the ids of the modules to mark as deleted together; the list is stored
 * as given, without copying or checks.
 */
package com.synefen.tenant.bcx.domains.services.commands.modules;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.List;

public class BatchLogicalDeleteModuleCommand extends CommandAbstract {
    private final List<String> ids;

    public BatchLogicalDeleteModuleCommand(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }
}

/*
 * Immutable request holding the ids of the pages to mark as deleted together; the list is kept as
 * passed, with no copying or checks.
 */
package com.synefen.tenant.bcx.domains.services.commands.pages;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.List;

public class BatchLogicalDeletePageCommand extends CommandAbstract {
    private final List<String> ids;

    public BatchLogicalDeletePageCommand(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }
}

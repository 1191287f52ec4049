/*
 * Immutable command carrying only the id of a page, fixed in the constructor and read back through
 * getId.
 */
package com.synefen.tenant.bcx.domains.services.commands.pages;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class LogicalDeletePageCommand extends CommandAbstract {
    private final String id;

    public LogicalDeletePageCommand(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

/*
 * Immutable command that carries only the id of a record to delete; the static create just calls
 * the constructor, and subclasses add more keys to scope it.
 */
package com.synefen.tenant.bcx.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class DeleteDataCommand extends CommandAbstract {

    /**
     * 数据Id
     */
    private final String id;

    public DeleteDataCommand(final String id) {
        this.id = id;
    }

    public static DeleteDataCommand create(final String id) {
        return new DeleteDataCommand(id);
    }

    public String getId() {
        return id;
    }

}

/*
 * Immutable command to rename a module: id picks the module and name is the new value. It is built
 * through the constructor or the matching static create.
 */
package com.synefen.tenant.bcx.domains.services.commands.modules;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class UpdateMetaModuleCommand extends CommandAbstract {
    private final String id;
    private final String name;

    public UpdateMetaModuleCommand(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    public static UpdateMetaModuleCommand create(final String id, final String name) {
        return new UpdateMetaModuleCommand(id, name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

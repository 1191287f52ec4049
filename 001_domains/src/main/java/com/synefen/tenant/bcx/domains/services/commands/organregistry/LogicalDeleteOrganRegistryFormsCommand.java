/*
 * Carries the id of a registry form to delete and overrides validate so that a missing id is
 * refused before the command is used.
 */
package com.synefen.tenant.bcx.domains.services.commands.organregistry;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

/**
 * 逻辑删除ORGAN设立登记表单命令
 */
public class LogicalDeleteOrganRegistryFormsCommand extends CommandAbstract {
    private final String id;

    public LogicalDeleteOrganRegistryFormsCommand(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public void validate() {
        // Because of trim, an id of only spaces such as "  " also fails with
        // IllegalArgumentException.
        if (id == null || id.trim().isEmpty()) {
            throw new IllegalArgumentException("ID不能为空");
        }
    }
}

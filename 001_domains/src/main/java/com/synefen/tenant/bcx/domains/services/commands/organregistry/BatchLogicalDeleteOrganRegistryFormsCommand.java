/*
 * Immutable request holding the ids of the registration forms to mark as deleted in one operation;
 * the list reference is kept as passed, unchecked.
 */
package com.synefen.tenant.bcx.domains.services.commands.organregistry;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.List;

/**
 * 批量逻辑删除ORGAN设立登记表单命令
 */
public class BatchLogicalDeleteOrganRegistryFormsCommand extends CommandAbstract {
    private final List<String> ids;

    public BatchLogicalDeleteOrganRegistryFormsCommand(final List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }
}

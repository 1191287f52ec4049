/*
 * Holds an organization id and the contract ids to delete within it. The list reference is stored
 * as given, without a copy, so later changes by the caller show through getIds.
 */
package com.synefen.tenant.domain.services.commands.contracts;

import com.synefen.Infrastructures.commands.CommandAbstract;

import java.util.List;

public class BatchDeleteContractCommand extends CommandAbstract {
    private final String organizationId;
    private final List<String> ids;

    /**
     * Neither a null nor an empty list is rejected here.
     */
    public BatchDeleteContractCommand(String organizationId, List<String> ids) {
        this.organizationId = organizationId;
        this.ids = ids;
    }

    public static BatchDeleteContractCommand create(String organizationId, List<String> ids) {
        return new BatchDeleteContractCommand(organizationId, ids);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public List<String> getIds() {
        return ids;
    }
}

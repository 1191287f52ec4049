/*
 * Command to move every member of the listed source departments into one destination department of
 * the same organization. There is no validate override, so missing ids, an empty source list or a
 * destination that also appears among the sources are not caught here.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

import java.util.Collection;

/**
 * 把源部门的全部成员转移到目标部门
 */
public class BatchMoveDepartEmployeeCommand extends CommandAbstract {
    private final String organizationId;
    private final Collection<String> fromDepartIds;
    private final String destDepartId;

    public BatchMoveDepartEmployeeCommand(String organizationId, Collection<String> fromDepartIds, String destDepartId) {
        this.organizationId = organizationId;
        this.fromDepartIds = fromDepartIds;
        this.destDepartId = destDepartId;
    }

    public static BatchMoveDepartEmployeeCommand create(String organizationId, Collection<String> fromDepartIds, String destDepartId) {
        return new BatchMoveDepartEmployeeCommand(organizationId, fromDepartIds, destDepartId);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Collection<String> getFromDepartIds() {
        return fromDepartIds;
    }

    public String getDestDepartId() {
        return destDepartId;
    }
}

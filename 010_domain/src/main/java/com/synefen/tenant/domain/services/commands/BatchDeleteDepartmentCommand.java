/*
 * Command naming an organization and the departments to delete from it. It adds no validation
 * beyond CommandAbstract, so a blank organization id or a null or empty department list passes
 * through as given.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class BatchDeleteDepartmentCommand extends CommandAbstract {
    private final String organizationId;
    private final Collection<String> departIds;

    public BatchDeleteDepartmentCommand(String organizationId, Collection<String> departIds) {
        this.organizationId = organizationId;
        this.departIds = departIds;
    }

    public static BatchDeleteDepartmentCommand create(String organizationId, Collection<String> departIds) {
        return new BatchDeleteDepartmentCommand(organizationId, departIds);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Collection<String> getDepartIds() {
        return departIds;
    }
}

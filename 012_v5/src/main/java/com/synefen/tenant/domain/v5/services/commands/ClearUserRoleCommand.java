/*
 * Immutable command naming a user by organization and id; TUserServiceImpl validates it, then
 * calls deleteByOrganIdAndUserId with both values inside unitWork.executeTran.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class ClearUserRoleCommand extends CommandAbstract {
    private final String organizationId;
    private final String id;

    public ClearUserRoleCommand(String organizationId, String id) {
        this.organizationId = organizationId;
        this.id = id;
    }

    public static ClearUserRoleCommand create(String organizationId, String id) {
        return new ClearUserRoleCommand(organizationId, id);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getId() {
        return id;
    }
}

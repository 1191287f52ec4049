/*
 * Pairs an organization entity with a user entity so the user can be added as a team member of
 * that organization. It holds the entities themselves rather than their ids, keeps them by
 * reference, and adds no validation, so null entities are not refused here.
 */
package com.synefen.tenant.domain.services.commands.externalMembers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;

/**
 * 组织创建者以团队成员身份加入该组织
 */
public class CreateOrgExternalMemberCommand extends CommandAbstract {
    private final OrganizationEntity organization;
    private final TenantUserEntity tenantUser;

    public CreateOrgExternalMemberCommand(OrganizationEntity organization, TenantUserEntity tenantUser) {
        this.organization = organization;
        this.tenantUser = tenantUser;
    }

    public static CreateOrgExternalMemberCommand create(OrganizationEntity organization, TenantUserEntity tenantUser) {
        return new CreateOrgExternalMemberCommand(organization, tenantUser);
    }

    public OrganizationEntity getOrganization() {
        return organization;
    }

    public TenantUserEntity getTenantUser() {
        return tenantUser;
    }
}

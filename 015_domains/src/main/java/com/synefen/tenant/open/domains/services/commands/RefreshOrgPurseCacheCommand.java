/*
 * Names the organizations whose purse cache should be refreshed. The id collection is stored by
 * reference with no null, empty or duplicate check, so the handler must decide what an empty or
 * null set means.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

/**
 * 刷新组织钱包的缓存
 */
public class RefreshOrgPurseCacheCommand extends CommandAbstract {
    private final Collection<String> organizationIds;

    public RefreshOrgPurseCacheCommand(Collection<String> organizationIds) {
        this.organizationIds = organizationIds;
    }

    public static RefreshOrgPurseCacheCommand create(Collection<String> organizationIds) {
        return new RefreshOrgPurseCacheCommand(organizationIds);
    }

    public Collection<String> getOrganizationIds() {
        return organizationIds;
    }
}

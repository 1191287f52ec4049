/*
 * Routes a cache refresh by category: for Station, each id's entry in the in-process
 * HotCacheManager is reset; for OrgPurse, the ids go to OrgPurseService as one refresh command;
 * any other category is accepted and ignored.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.domains.components.HotCacheManager;
import com.synefen.tenant.open.domains.services.OrgPurseService;
import com.synefen.tenant.open.domains.services.commands.RefreshOrgPurseCacheCommand;
import com.synefen.tenant.open.jdks.HotCacheRpcProvider;
import com.synefen.tenant.open.jdks.requests.HotCacheRequest;

import java.util.Collection;
import java.util.Collections;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class HotCacheRpcProviderImpl implements HotCacheRpcProvider {
    private final OrgPurseService orgPurseService;

    public HotCacheRpcProviderImpl(OrgPurseService orgPurseService) {
        this.orgPurseService = orgPurseService;
    }

    /**
     * 驻勤点: 清除进程内缓存的签到验证信息(下次签到时重新读取); 组织钱包: 按数据库重新缓存;
     * 其余类别在本程序中没有热点缓存
     */
    @Override
    public void refresh(HotCacheRequest request) {
        // The category is the only required field, and a null one fails before any cache is
        // touched.
        if (request.getCategory() == null) {
            throw new ArgumentTenantException("缓存类型不能为空");
        }
        // A null id list becomes empty, so Station then does nothing and OrgPurse still dispatches
        // a refresh with no ids.
        Collection<String> ids = request.getIds() == null ? Collections.emptyList() : request.getIds();
        switch (request.getCategory()) {
            // Each id is put with a null value under SecurityStation.
            case Station -> ids.forEach(id -> HotCacheManager.put(HotCacheManager.CacheDataType.SecurityStation, id, null));
            case OrgPurse -> orgPurseService.dispatch(RefreshOrgPurseCacheCommand.create(ids));
            default -> {
            }
        }
    }
}

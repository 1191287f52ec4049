package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.SyncDataWrapperDTO;
import com.synefen.tenant.open.domains.dtos.SyncDbCheckQueryDTO;

import java.util.Collection;

/**
 * Does not extend RepositoryBase, so it has no generic entity operations; only the three methods
 * below exist.
 */
public interface RdSyncDataRepository {

    /**
     * 更新数据
     *
     * @param wrapper the wrapper 包装器
     */
    void reloadSyncData(SyncDataWrapperDTO wrapper);

    /**
     * 清理过期的业主同步值班站
     *
     * @param trainNumbers
     */
    void clearExpiredProprietorStations(Collection<String> trainNumbers);

    /**
     * 获取数据库关联记录
     * @param o
     * @return
     */
    Collection<String> getRelativeIds(SyncDbCheckQueryDTO o);
}

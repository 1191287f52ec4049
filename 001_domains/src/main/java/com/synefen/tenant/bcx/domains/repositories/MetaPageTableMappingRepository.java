/*
 * Repository contract for page-to-table mappings that serves DynamicPageTableMappingDataSnapshot
 * objects, looked up either by page id or by mapping id, and exposes refreshCache to force the
 * cached snapshot for a page to be reloaded.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.MetaPageTableMappingEntity;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageTableMappingDataSnapshot;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

public interface MetaPageTableMappingRepository extends RepositoryBase<MetaPageTableMappingEntity> {

    /**
     * 根据PageId进行查询快照
     *
     * @param pageId 页面Id
     * @return Snapshot
     */
    DynamicPageTableMappingDataSnapshot getSnapshot(String pageId);

    /**
     * 获取表单数据的映射关系
     *
     * @param mappingId 映射关系Id
     * @return Snapshot
     */
    DynamicPageTableMappingDataSnapshot getSnapshotByMappingId(String mappingId);

    /**
     * 强制刷新缓存
     *
     * @param pageId
     */
    void refreshCache(String pageId);
}

/*
 * Repository contract for saved page versions that lists every version of a page or fetches the
 * single one matching a page id and numeric version.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.MetaPageVersionEntity;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.util.List;

public interface MetaPageVersionRepository extends RepositoryBase<MetaPageVersionEntity> {

    /**
     * 根据PageId获取版本列表
     * @param pageId
     * @return
     */
    List<MetaPageVersionEntity> getByPageId(String pageId);

    /**
     * 根据PageId和Version进行查询
     * @param pageId
     * @param version
     * @return
     */
    MetaPageVersionEntity getByPageIdAndVersion(String pageId, long version);
}

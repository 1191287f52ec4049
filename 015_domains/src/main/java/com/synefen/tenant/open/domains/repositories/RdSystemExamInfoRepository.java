/*
 * Declares storage for system exam info. On top of RepositoryBase's generic operations, it adds a
 * paged fetch over a set of ids with a start index and page size.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdSystemExamInfoEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdSystemExamInfoRepository extends RepositoryBase<RdSystemExamInfoEntity> {

    /**
     * 根据pkid分页获取数据
     *
     * @param ids
     * @param startIndex
     * @param pageSize
     * @return
     */
    Collection<RdSystemExamInfoEntity> getByPage(Collection<String> ids, int startIndex, int pageSize);
}

/*
 * Repository contract for page entities that covers a criteria search, a bulk fetch by an id list,
 * and bulk marking as deleted with a caller-supplied delete time.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaPageSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.sql.Timestamp;
import java.util.List;

public interface MetaPageRepository extends RepositoryBase<MetaPageEntity> {

    /**
     * Filters pages by MetaPageSearchCriteria and returns the matches wrapped in an
     * EntityCollection.
     */
    EntityCollection<MetaPageEntity> search(MetaPageSearchCriteria criteria);

    /**
     * 根据Id集合查询所有页面
     *
     * @param ids Id集合
     * @return 页面集合
     */
    List<MetaPageEntity> getByIds(List<String> ids);

    /**
     * 批量删除页面
     *
     * @param ids        页面id集合
     * @param deleteTime 删除时间
     */
    void batchMarkAsDeleted(List<String> ids, Timestamp deleteTime);
}

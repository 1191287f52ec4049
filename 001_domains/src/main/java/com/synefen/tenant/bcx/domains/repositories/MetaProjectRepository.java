/*
 * Repository contract for projects that adds a search driven by MetaProjectSearchCriteria, with
 * results wrapped in an EntityCollection, on top of the inherited base operations.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.MetaProjectEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaProjectSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

public interface MetaProjectRepository extends RepositoryBase<MetaProjectEntity> {

    /**
     * 根据搜索条件进行搜索
     *
     * @param criteria
     * @return
     */
    EntityCollection<MetaProjectEntity> search(MetaProjectSearchCriteria criteria);
}

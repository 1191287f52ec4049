/*
 * Repository contract for menu entities that adds a search taking MetaMenuSearchCriteria and
 * returning matches wrapped in an EntityCollection, alongside the inherited base operations.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.MetaMenuEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaMenuSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

public interface MetaMenuRepository extends RepositoryBase<MetaMenuEntity> {

    /**
     * 搜索菜单数据
     * @param criteria 搜索条件
     * @return
     */
    EntityCollection<MetaMenuEntity> search(MetaMenuSearchCriteria criteria);
}

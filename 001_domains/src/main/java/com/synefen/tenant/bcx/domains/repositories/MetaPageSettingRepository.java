/*
 * Repository contract for page settings that adds a query for all usable settings and a lookup of
 * settings by a collection of ids.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.MetaPageSettingEntity;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface MetaPageSettingRepository extends RepositoryBase<MetaPageSettingEntity> {

    /**
     * 查询所有可以使用的配置项
     * @return
     */
    Collection<MetaPageSettingEntity> getMatchSettings();

    /**
     * 根据ID集合进行搜索
     * @param ids
     * @return
     */
    Collection<MetaPageSettingEntity> findByIds(Collection<String> ids);
}

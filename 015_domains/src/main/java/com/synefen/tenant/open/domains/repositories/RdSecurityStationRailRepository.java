/*
 * Declares storage for security station rails. Rails are read either by
 * RdSecurityStationRailCriteria or as the valid subset of a given set of ids.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.RdSecurityStationRailCriteria;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdSecurityStationRailRepository extends RepositoryBase<RdSecurityStationRailEntity> {

    /**
     * 添加轨道
     * @param entity
     */
    @Override
    void insert(RdSecurityStationRailEntity entity);

    /**
     * 编辑轨道
     * @param entity
     */
    @Override
    void update(RdSecurityStationRailEntity entity);

    /**
     * 获取轨道信息
     * @param criteria
     * @return
     */
    Collection<RdSecurityStationRailEntity> search(RdSecurityStationRailCriteria criteria);

    /**
     * 获取有效轨道
     *
     * @param ids
     * @return
     */
    Collection<RdSecurityStationRailEntity> getValidRails(Collection<String> ids);
}

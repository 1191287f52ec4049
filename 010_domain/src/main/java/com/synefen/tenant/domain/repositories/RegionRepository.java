package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.RegionEntity;

import java.util.Collection;

/**
 * 持久层
 *
 */
public interface RegionRepository extends EntityRepository<RegionEntity, String> {
    /**
     * 根据父节点查询
     * @param id 父节点id
     * @return 集合
     */
    Collection<RegionEntity> findByParentId(String id);

    /**
     * 查询全部区域
     * @return Collection<RegionEntity>
     */
    Collection<RegionEntity> findAll();
}

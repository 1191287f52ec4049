package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.RegionEntity;
import com.synefen.tenant.domain.repositories.RegionRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 区域仓储
 */
public interface RegionJpaRepository extends RegionRepository, JpaRepository<RegionEntity, String> {

    /**
     * 根据上级区域Id获取下级区域
     *
     * @return
     */
    @Override
    @Query("select r from RegionEntity r where r.parentId=?1 order by seq")
    List<RegionEntity> findByParentId(String parentId);

    /**
     * 获取所有区域
     *
     * @return
     */
    @Override
    @Query("select r from RegionEntity r order by parentId,seq")
    List<RegionEntity> findAll();
}

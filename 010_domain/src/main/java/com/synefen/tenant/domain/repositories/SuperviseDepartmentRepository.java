/*
 * Declares data access for SuperviseDepartmentEntity records with Long ids, plus two list lookups
 * that take a region id, the second also taking an industry code.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.SuperviseDepartmentEntity;

import java.util.List;

/**
 * 持久类
 */
public interface SuperviseDepartmentRepository extends EntityRepository<SuperviseDepartmentEntity,Long> {

    List<SuperviseDepartmentEntity> findByRegionIdStartWith(String regionId);

    List<SuperviseDepartmentEntity> findByRegionIdStartWithAndIndustryCode(String regionId, String industryCode);
}

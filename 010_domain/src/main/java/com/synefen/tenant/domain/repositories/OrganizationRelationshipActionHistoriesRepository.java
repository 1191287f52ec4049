package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OrganizationRelationshipActionHistoriesEntity;

import java.util.List;

/**
 * 组织关系操作历史仓库
 *
 */
public interface OrganizationRelationshipActionHistoriesRepository extends EntityRepository<OrganizationRelationshipActionHistoriesEntity, Long> {

    <S extends OrganizationRelationshipActionHistoriesEntity> List<S> saveAll(Iterable<S> organizationRelationshipActionHistoriesEntities);
}

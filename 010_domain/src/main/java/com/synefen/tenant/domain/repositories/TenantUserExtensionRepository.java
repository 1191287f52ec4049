package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.TenantUserExtensionEntity;

import java.util.List;

/**
 * 持久层
 *
 */
public interface TenantUserExtensionRepository extends EntityRepository<TenantUserExtensionEntity, Long> {

    /**
     * 根据userId查询list
     * @param tenantUserId 用户id
     * @return 集合
     */
    List<TenantUserExtensionEntity> findByTenantUserId(String tenantUserId);
}

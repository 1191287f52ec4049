package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.TenantUserAppealsEntity;

/**
 * 用户申诉操作类
 */
public interface TenantUserAppealsRepository extends EntityRepository<TenantUserAppealsEntity, Long> {

}

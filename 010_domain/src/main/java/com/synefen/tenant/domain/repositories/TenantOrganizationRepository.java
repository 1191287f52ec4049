/*
 * Declares access to TenantOrganizationRequestsEntity records with String ids, plus one lookup by
 * a number string.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.TenantOrganizationRequestsEntity;

/**
 * @Description 组织持久类
 */
public interface TenantOrganizationRepository extends EntityRepository<TenantOrganizationRequestsEntity, String> {

    /**
     * Returns a single entity, not a collection.
     */
    TenantOrganizationRequestsEntity getByNumber(String number);
}

/*
 * Spring Data JPA repository for user extension entities keyed by Long.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.TenantUserExtensionEntity;
import com.synefen.tenant.domain.repositories.TenantUserExtensionRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TenantUserExtensionJpaRepository
        extends TenantUserExtensionRepository, JpaRepository<TenantUserExtensionEntity, Long> {

    /**
     * Derived query returning every extension row of one tenant user; an unknown id yields an
     * empty list rather than null.
     */
    List<TenantUserExtensionEntity> findByTenantUserId(String tenantUserId);
}

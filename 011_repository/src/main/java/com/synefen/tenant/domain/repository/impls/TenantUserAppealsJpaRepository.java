/*
 * Spring Data JPA repository for user appeal entities keyed by Long; it declares no queries of its
 * own and relies on inherited CRUD and the domain contract.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.TenantUserAppealsEntity;
import com.synefen.tenant.domain.repositories.TenantUserAppealsRepository;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TenantUserAppealsJpaRepository
        extends TenantUserAppealsRepository, JpaRepository<TenantUserAppealsEntity, Long> {

}

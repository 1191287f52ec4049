/*
 * Spring Data JPA repository for organization request entities with String keys, adding a JPQL
 * lookup by request number.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.TenantOrganizationRequestsEntity;
import com.synefen.tenant.domain.repositories.TenantOrganizationRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface TenantOrganizationJpaRepository extends
        TenantOrganizationRepository, JpaRepository<TenantOrganizationRequestsEntity, String> {

    /**
     * The ?1 positional parameter binds tenantNumber; with a single-entity return type, no match
     * gives null and several matches raise an exception.
     */
    @Query("select u from TenantOrganizationRequestsEntity u  where  u.number = ?1")
    TenantOrganizationRequestsEntity getByNumber(String tenantNumber);

}

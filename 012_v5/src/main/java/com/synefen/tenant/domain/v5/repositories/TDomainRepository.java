/*
 * Spring Data JPA repository for TDomainEntity, adding a call to a database function that links a
 * domain to a supervise id.
 */
package com.synefen.tenant.domain.v5.repositories;

import com.synefen.tenant.domain.v5.entities.TDomainEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * org租户仓储类
 */
public interface TDomainRepository extends JpaRepository<TDomainEntity, String> {

    /**
     * Invokes the function with the domain and supervise ids through a select from dual; the
     * return value is not used.
     */
    @Query(value = "select fnc_assign_supervise_relations(?1,?2) from dual", nativeQuery = true)
    void bindSupervise(String domainId, String superviseId);

}

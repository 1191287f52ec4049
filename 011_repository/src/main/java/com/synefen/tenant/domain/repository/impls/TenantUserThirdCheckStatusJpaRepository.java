/*
 * Spring Data JPA repository for third-party check status records keyed by String, with one JPQL
 * query that tests whether a status row exists.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.Infrastructures.enums.ThirdSystemValue;
import com.synefen.tenant.domain.entities.TenantUserThirdCheckStatusEntity;
import com.synefen.tenant.domain.repositories.TenantUserThirdCheckStatusRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 租户员工第三方核验状态 jpa 操作类
 */
public interface TenantUserThirdCheckStatusJpaRepository
        extends TenantUserThirdCheckStatusRepository, JpaRepository<TenantUserThirdCheckStatusEntity, String> {

    /**
     * Selects only the id for the given id and thirdSystemValue together, so a non-null result
     * means a matching row exists and null means none does.
     */
    @Query("select u.id from TenantUserThirdCheckStatusEntity u where u.id=?1 and u.thirdSystemValue=?2")
    String getById(String tenantUserId, ThirdSystemValue thirdSystemValue);
}

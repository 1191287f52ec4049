/*
 * Spring Data JPA repository for invite departments with String ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.InviteDepartEntity;
import com.synefen.tenant.domain.repositories.InviteDepartRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 获取邀请加入来源，部门
 */
public interface InviteDepartJpaRepository extends InviteDepartRepository, JpaRepository<InviteDepartEntity, String> {
    /**
     * ids is one String bound as the single in-list value, so the query returns only an entity
     * whose id equals that whole string.
     */
    @Query("select e from InviteDepartEntity e where e.id in (?1)")
    Collection<InviteDepartEntity> getByIds(String ids);
}

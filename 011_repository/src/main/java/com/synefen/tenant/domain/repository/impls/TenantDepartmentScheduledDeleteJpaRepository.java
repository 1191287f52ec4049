/*
 * Spring Data JPA repository for scheduled department deletions, used to find entries whose
 * deletion is due but not yet done.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.TenantDepartmentScheduledDeleteEntity;
import com.synefen.tenant.domain.repositories.TenantDepartmentScheduledDeleteRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TenantDepartmentScheduledDeleteJpaRepository 
    extends TenantDepartmentScheduledDeleteRepository , JpaRepository <TenantDepartmentScheduledDeleteEntity, Long>{

    /**
     * Selects rows with scheduledDeleteTime at or before the argument and a null actualDeleteTime;
     * passing the current time returns every overdue, unprocessed entry.
     */
    List<TenantDepartmentScheduledDeleteEntity> findByScheduledDeleteTimeIsLessThanEqualAndActualDeleteTimeIsNull(Date scheduledDeleteTime);
}

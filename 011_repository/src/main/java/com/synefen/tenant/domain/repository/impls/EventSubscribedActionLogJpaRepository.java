/*
 * Spring Data JPA repository for event subscription action logs with String ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.EventSubscribedActionLogEntity;
import com.synefen.tenant.domain.repositories.EventSubscribedActionLogRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface EventSubscribedActionLogJpaRepository extends EventSubscribedActionLogRepository, JpaRepository<EventSubscribedActionLogEntity, String> {

    /**
     * 根据IDS删除记录
     *
     * @param ids 记录ID
     */
    @Modifying
    @Query("delete from EventSubscribedActionLogEntity el where el.id in (?1) ")
    void deleteByIds(Collection<String> ids);
}

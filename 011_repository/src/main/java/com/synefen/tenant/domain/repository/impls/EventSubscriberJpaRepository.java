/*
 * Spring Data JPA repository for event subscribers with String ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.EventSubscriberEntity;
import com.synefen.tenant.domain.repositories.EventSubscriberRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * getOnline compares isOnline with the enum constant TrueFalseStatus.True, named by its full class
 * path inside the JPQL.
 */
public interface EventSubscriberJpaRepository extends EventSubscriberRepository, JpaRepository<EventSubscriberEntity, String> {

    /**
     * 获取在线的订阅者
     *
     * @return
     */
    @Query("select e from EventSubscriberEntity e where e.isOnline=com.synefen.Infrastructures.enums.TrueFalseStatus.True")
    List<EventSubscriberEntity> getOnline();
}

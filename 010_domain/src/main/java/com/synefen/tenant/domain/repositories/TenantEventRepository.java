/*
 * Declares data access for TenantEventEntity records with String ids; extra lookups take a user
 * id, a content string, or an organization id with user ids. Single-result lookups return
 * Optional, so a miss comes back empty.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.enums.EventAction;

import java.util.Collection;
import java.util.Optional;

/**
 * 事件数据库操作层
 *
 */
public interface TenantEventRepository extends EntityRepository<TenantEventEntity, String> {


    Collection<TenantEventEntity> getEvents(Long organizationId, Collection<String> userIds);

    Optional<TenantEventEntity> getByUserId(String userId);

    /**
     * The EventAction is passed in by the caller, so any action can be matched, not only one fixed
     * value.
     */
    Optional<TenantEventEntity> getPendingByContent(String id, EventAction pending);

    Optional<TenantEventEntity> getByContent(String content);

    Collection<TenantEventEntity> getEventsByUserId(String userId);

    Collection<TenantEventEntity> getByUserIdAndAction(String loginUserId, EventAction pending);
}

/*
 * Reads tenant events ordered by version. It returns events of several users after a starting
 * version, and all events of a user, of a user and an action, or with a given content. The three
 * default methods reduce a version-ordered list to the newest single event, so those interface
 * methods need no query of their own.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.repositories.TenantEventRepository;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 租户事件仓储; 事件按顺序号(version)排列, 单个结果取最新的一条
 */
public interface TenantEventJpaRepository extends TenantEventRepository, JpaRepository<TenantEventEntity, String> {

    /**
     * 这些用户在顺序号之后的事件(与 TenantDbReader.getTopNTenantEvents 一样, 第一个参数是起始顺序号)
     */
    @Query("select t from TenantEventEntity t where t.version>?1 and t.userId in (?2) order by t.version")
    Collection<TenantEventEntity> getEvents(Long organizationId, Collection<String> userIds);

    /**
     * Keeps only the last element of the version-ordered list. For versions 3, 5 and 9 the reduce
     * returns 9, and no events gives an empty Optional.
     */
    @Override
    default Optional<TenantEventEntity> getByUserId(String userId) {
        return getEventsByUserId(userId).stream().reduce((first, second) -> second);
    }

    /**
     * Passes id as the content to match. Only events with the given action that are still in
     * status Init are considered.
     */
    @Override
    default Optional<TenantEventEntity> getPendingByContent(String id, EventAction pending) {
        return findPendingByContent(id, pending).stream().reduce((first, second) -> second);
    }

    /**
     * Applies the same newest-wins reduction over every event with this content, whatever its
     * action or status.
     */
    @Override
    default Optional<TenantEventEntity> getByContent(String content) {
        return findByContent(content).stream().reduce((first, second) -> second);
    }

    @Query("select t from TenantEventEntity t where t.userId=?1 order by t.version")
    Collection<TenantEventEntity> getEventsByUserId(String userId);

    @Query("select t from TenantEventEntity t where t.userId=?1 and t.eventAction=?2 order by t.version")
    Collection<TenantEventEntity> getByUserIdAndAction(String loginUserId, EventAction pending);

    /**
     * Only events in status Init are returned, and getPendingByContent relies on this filter.
     */
    @Query("select t from TenantEventEntity t where t.content=?1 and t.eventAction=?2 " +
            "and t.status=com.synefen.tenant.domain.enums.EventProcessedStatus.Init order by t.version")
    List<TenantEventEntity> findPendingByContent(String content, EventAction eventAction);

    @Query("select t from TenantEventEntity t where t.content=?1 order by t.version")
    List<TenantEventEntity> findByContent(String content);
}

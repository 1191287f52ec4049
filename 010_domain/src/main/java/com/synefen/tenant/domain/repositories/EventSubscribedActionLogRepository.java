/*
 * Repository for EventSubscribedActionLogEntity records keyed by String, adding a bulk delete that
 * takes a Collection of ids.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.EventSubscribedActionLogEntity;

import java.util.Collection;

public interface EventSubscribedActionLogRepository extends EntityRepository<EventSubscribedActionLogEntity, String> {
    void deleteByIds(Collection<String> subId);
}

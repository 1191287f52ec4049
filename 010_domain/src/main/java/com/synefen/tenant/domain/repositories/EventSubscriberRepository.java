/*
 * Repository for EventSubscriberEntity records keyed by String, adding getOnline, which returns a
 * List of subscribers.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.EventSubscriberEntity;

import java.util.List;

public interface EventSubscriberRepository extends EntityRepository<EventSubscriberEntity, String> {

    List<EventSubscriberEntity> getOnline();
}

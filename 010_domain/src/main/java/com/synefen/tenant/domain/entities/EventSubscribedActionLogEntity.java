/*
 * Maps tenant_event_subscribed_action_logs, one row per logged action of an event subscriber,
 * holding a string id, the owning subscriber and a creation time. Lombok supplies public getters
 * and protected setters, and there is no factory method, so rows come from JPA loading or from
 * code in the same package.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 订阅者处理租户事件的记录
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_event_subscribed_action_logs")
@Entity
public class EventSubscribedActionLogEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    /**
     * Lazy many-to-one: the subscriber is loaded only on first access, which needs an open
     * persistence context, and the non-null join column means every log must name a subscriber.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "subscriber_id", referencedColumnName = "id", nullable = false)
    private EventSubscriberEntity subscriber;

    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    protected EventSubscribedActionLogEntity() {
    }
}

/*
 * Maps tenant_event_subscribers, where each subscriber is a handler name with an online flag; the
 * action log entity points here through its lazy subscriber link.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.TrueFalseStatus;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 租户事件的订阅者
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_event_subscribers")
@Entity
public class EventSubscriberEntity extends EntityAbstract implements IAggregate {
    @Id
    @Column(length = 100)
    private String id;

    /**
     * 处理者(事件动作名称)
     */
    @Column(name = "handler", length = 200, nullable = false)
    private String handler;

    /**
     * Stored by ordinal and declared non-null, so reordering the TrueFalseStatus constants would
     * flip the meaning of existing rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "is_online", nullable = false)
    private TrueFalseStatus isOnline;

    protected EventSubscriberEntity() {
    }
}

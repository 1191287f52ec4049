/*
 * Domain event whose payload is a TenantUserEntity, raised once that user's creation is complete;
 * create simply forwards to the public constructor.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.TenantUserEntity;

/**
 * 租户用户创建完成之后执行的事件
 */
public class TenantUserAfterCreatedEvent extends DomainEventAbstract<TenantUserEntity> {
    public TenantUserAfterCreatedEvent(TenantUserEntity data) {
        super(data);
    }

    public static TenantUserAfterCreatedEvent create(TenantUserEntity data) {
        return new TenantUserAfterCreatedEvent(data);
    }
}

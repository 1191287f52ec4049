/*
 * Domain event whose payload is the newly created TenantUserEntity; the static create factory and
 * the public constructor build it identically.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.TenantUserEntity;

public class TenantUserCreatedEvent extends DomainEventAbstract<TenantUserEntity> {

    public TenantUserCreatedEvent(TenantUserEntity data) {
        super(data);
    }


    public static TenantUserCreatedEvent create(TenantUserEntity tenantUser) {
        return new TenantUserCreatedEvent(tenantUser);
    }
}

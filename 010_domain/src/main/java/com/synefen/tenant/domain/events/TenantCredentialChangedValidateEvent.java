/*
 * Domain event whose data is the new credential type, raised together with the tenant user's id,
 * name and credential number so that handlers can check the changed credential. The class has no
 * getter of its own for the type; handlers read it through the base event's data.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.events.DomainEventAbstract;

/**
 * 租户用户的证件已变更; 事件数据为新的证件类型
 */
public class TenantCredentialChangedValidateEvent extends DomainEventAbstract<CredentialType> {
    private final String tenantUserId;
    private final String name;
    private final String number;

    public TenantCredentialChangedValidateEvent(final String tenantUserId, final String name,
                                                final CredentialType credentialType, final String number) {
        // The credential type, not the user, is the payload; tenantUserId, name and number are
        // reachable only through this class's getters.
        super(credentialType);
        this.tenantUserId = tenantUserId;
        this.name = name;
        this.number = number;
    }

    public static TenantCredentialChangedValidateEvent create(final String tenantUserId, final String name,
                                                              final CredentialType credentialType, final String number) {
        return new TenantCredentialChangedValidateEvent(tenantUserId, name, credentialType, number);
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}

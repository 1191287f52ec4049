/*
 * Declares one validation entry point that takes a batch of tenant-user check requests.
 */
package com.synefen.tenant.domain.conditions;

import com.synefen.tenant.domain.conditions.requests.TenantUserSameCheckRequest;

import java.util.Collection;

public interface TenantUserSameValidator {
    void validate(Collection<TenantUserSameCheckRequest> requests);
}

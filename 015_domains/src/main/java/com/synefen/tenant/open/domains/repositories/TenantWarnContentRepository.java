/*
 * Declares storage for tenant warn content entities with only RepositoryBase's generic operations.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.TenantWarnContentEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

public interface TenantWarnContentRepository extends RepositoryBase<TenantWarnContentEntity> {
}

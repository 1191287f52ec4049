package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdDispatchDataSourceEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

/**
 * Gives dispatch data source entities only the inherited base operations, with no extra methods.
 */
public interface RdDispatchDataSourceRepository extends RepositoryBase<RdDispatchDataSourceEntity> {
}

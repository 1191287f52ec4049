/*
 * Declares storage for security station rail query entities using only RepositoryBase's generic
 * operations.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.SecurityStationRailQueryEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

public interface SecurityStationRailQueryRepository extends RepositoryBase<SecurityStationRailQueryEntity> {
}

package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdDynamicStationTypeEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * Stores dynamic station type entities and lists all of them for one organization id through
 * getAll.
 */
public interface RdDynamicStationTypeRepository extends RepositoryBase<RdDynamicStationTypeEntity> {
    Collection<RdDynamicStationTypeEntity> getAll(String organizationId);
}

/*
 * Declares storage for station devices, adding one lookup that spans several station ids at once.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.StationDeviceEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface StationDeviceRepository extends RepositoryBase<StationDeviceEntity> {

    Collection<StationDeviceEntity> getByStationIds(Collection<String> stationIds);
}

/*
 * Reads a device's location history, returning the location entities stored for one device id
 * between a start time and an end time.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdDeviceLocationHistoryEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;
import java.util.Date;

public interface RdDeviceLocationHistoryRepository extends RepositoryBase<RdDeviceLocationHistoryEntity> {

    Collection<RdDeviceLocationHistoryEntity> getLocations(String deviceId, Date startAt, Date endAt);
}

/*
 * Stores device entities, with a paged fetch by v5Ids, a filter that returns the devices among
 * given ids that are not ready, and a batch update driven by one DTO that returns a collection of
 * strings.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.DeviceBatchUpdateDTO;
import com.synefen.tenant.open.domains.entities.RdDeviceEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdDeviceRepository extends RepositoryBase<RdDeviceEntity> {

    Collection<RdDeviceEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize);

    Collection<RdDeviceEntity> getNoReadyDevices(Collection<String> deviceIds);

    Collection<String> batchUpdate(DeviceBatchUpdateDTO batchUpdateDTO);
}

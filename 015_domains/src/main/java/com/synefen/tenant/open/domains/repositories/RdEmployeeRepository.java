/*
 * Stores employee entities, with a paged fetch by v5Ids, batch updates of entities and of
 * locations, lookups through getByNoPkId and by tenant employee id, and paging over the ids of
 * employees being checked. Expired station ids can be reset for a given set of employees.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.UpdateEmployeeLocationDTO;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdEmployeeRepository extends RepositoryBase<RdEmployeeEntity> {

    Collection<RdEmployeeEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize);

    void batchUpdate(Collection<RdEmployeeEntity> employeeEntities);

    void resetExpiredStationIdByIds(Collection<String> employeeIds);

    RdEmployeeEntity getByNoPkId(String employeeId);

    Collection<RdEmployeeEntity> getAllByNoPkIds(Collection<String> employeeNoPkIds);

    Collection<String> getCheckingEmployeeIds(int pageIndex, int pageSize);

    RdEmployeeEntity getByTenantEmployeeId(String employeeId);

    /**
     * Cleanup runs in two steps: getNonUsedRecords takes a ttl and returns ids, which are then
     * passed to deleteNonUsedRecords, whose int result is handed back to the caller.
     */
    Collection<String> getNonUsedRecords(int ttl);
    int deleteNonUsedRecords(Collection<String> ids);

    void batchUpdateLocations(Collection<UpdateEmployeeLocationDTO> userLocationDTOS);
}

/*
 * Gives read-only access to workstations. Lookups by id and by employee go to the workstation
 * mapper, while insert and update always throw ForbidTenantException.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdWorkstationEntity;
import com.synefen.tenant.open.domains.mappers.RdWorkstationMapper;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class RdWorkstationRepositoryImpl implements RdWorkstationRepository {
    private final RdWorkstationMapper workstationMapper;

    public RdWorkstationRepositoryImpl(RdWorkstationMapper workstationMapper) {
        this.workstationMapper = workstationMapper;
    }

    @Override
    public RdWorkstationEntity getById(Object id) {
        // The id must be a String. Any other type fails with ClassCastException before the query
        // runs.
        return this.workstationMapper.selectById((String) id);
    }

    @Override
    public void insert(RdWorkstationEntity data) {
        throw new ForbidTenantException();
    }

    @Override
    public void update(RdWorkstationEntity data) {
        throw new ForbidTenantException();
    }

    @Override
    public Collection<RdWorkstationEntity> getByEmployeeId(String employeeId) {
        // No check is made on employeeId here, and it is forwarded as is.
        return this.workstationMapper.getByEmployeeId(employeeId);
    }

    @Override
    public long getCountOfStationsByEmployeeId(String employeeId) {
        // The count comes straight from the mapper, with no further processing.
        return this.workstationMapper.getCountOfStationsByEmployeeId(employeeId);
    }
}

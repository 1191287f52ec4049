/*
 * Gives read-only access to workstation user rows. getById loads by a Long key through the mapper,
 * while insert and update always throw ForbidTenantException.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdWorkstationUserEntity;
import com.synefen.tenant.open.domains.mappers.RdWorkstationUserMapper;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;

import org.springframework.stereotype.Repository;

@Repository
public class RdWorkstationUserRepositoryImpl implements RdWorkstationUserRepository {
    private final RdWorkstationUserMapper workstationUserMapper;

    public RdWorkstationUserRepositoryImpl(RdWorkstationUserMapper workstationUserMapper) {
        this.workstationUserMapper = workstationUserMapper;
    }

    @Override
    public RdWorkstationUserEntity getById(Object id) {
        // An id that is not a Long, for example a String, fails with ClassCastException before any
        // query.
        return this.workstationUserMapper.selectById((Long) id);
    }

    @Override
    public void insert(RdWorkstationUserEntity data) {
        throw new ForbidTenantException();
    }

    @Override
    public void update(RdWorkstationUserEntity data) {
        throw new ForbidTenantException();
    }
}

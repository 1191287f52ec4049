/*
 * Reads and writes security station person rows by passing each call straight to the
 * constructor-injected MyBatis-Plus mapper. Beyond plain key lookups and writes, it counts persons
 * per station and asks the mapper to refresh employees' station links. It holds no state other
 * than the mapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.dtos.SecurityStationCountDTO;
import com.synefen.tenant.open.domains.entities.RdSecurityStationPersonEntity;
import com.synefen.tenant.open.domains.mappers.RdSecurityStationPersonMapper;

import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RdSecurityStationPersonRepositoryImpl implements RdSecurityStationPersonRepository {

    private final RdSecurityStationPersonMapper securityStationPersonMapper;

    public RdSecurityStationPersonRepositoryImpl(RdSecurityStationPersonMapper securityStationPersonMapper) {
        this.securityStationPersonMapper = securityStationPersonMapper;
    }

    @Override
    public RdSecurityStationPersonEntity getById(Object pkId) {
        // The key must be a Long: an Integer or String key throws ClassCastException here, before
        // any query is run.
        return this.securityStationPersonMapper.selectById((Long) pkId);
    }

    @Override
    public void insert(RdSecurityStationPersonEntity data) {
        securityStationPersonMapper.insert(data);
    }

    @Override
    public void update(RdSecurityStationPersonEntity data) {
        securityStationPersonMapper.updateById(data);
    }

    @Override
    public Collection<SecurityStationCountDTO> getCountOfPersonByStationIds(Collection<String> stationIds) {
        // A null or empty id collection returns an empty list at once, so the mapper's count query
        // never runs with no station ids.
        if (CollectionUtils.isEmpty(stationIds))
            return Collections.emptyList();

        return securityStationPersonMapper.countByStationIds(stationIds);
    }

    @Override
    public void refreshEmployeeStationByEmployeeIds(Collection<String> employeeIds) {
        // The collection goes to the mapper unchanged, with no empty or null check here.
        securityStationPersonMapper.refreshEmployeeStationByEmployeeIds(employeeIds);
    }

    @Override
    public RdSecurityStationPersonEntity getByNoPkId(String id) {
        // Matches on the id column by equality instead of the primary key; selectOne returns null
        // when no row matches and fails when more than one row does.
        LambdaQueryWrapper<RdSecurityStationPersonEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(RdSecurityStationPersonEntity::getId, id);
        return this.securityStationPersonMapper.selectOne(lambdaQueryWrapper);
    }
}

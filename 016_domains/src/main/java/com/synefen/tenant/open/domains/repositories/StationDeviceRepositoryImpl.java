/*
 * Station device rows reached through the injected mapper: lookup by primary key, insert and
 * update by id, and a bulk fetch of the devices belonging to a set of stations.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.StationDeviceEntity;
import com.synefen.tenant.open.domains.mappers.StationDeviceMapper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class StationDeviceRepositoryImpl implements StationDeviceRepository {
    private final StationDeviceMapper mapper;

    public StationDeviceRepositoryImpl(StationDeviceMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public StationDeviceEntity getById(Object id) {
        // The id is cast to Serializable for the mapper, so an argument that is not Serializable
        // fails here with a ClassCastException.
        return mapper.selectById((Serializable) id);
    }

    @Override
    public void insert(StationDeviceEntity data) {
        mapper.insert(data);
    }

    @Override
    public void update(StationDeviceEntity data) {
        mapper.updateById(data);
    }

    public Collection<StationDeviceEntity> getByStationIds(Collection<String> stationIds) {
        // A null or empty id set returns an empty list without a query, so no empty IN condition
        // is sent; ids A and B instead give one query matching station id in (A, B).
        if (CollectionUtils.isEmpty(stationIds)) return Collections.emptyList();
        LambdaQueryWrapper<StationDeviceEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.in(StationDeviceEntity::getStationId, stationIds);
        return mapper.selectList(lambdaQueryWrapper);
    }

}

/*
 * Stores and reads device location history through a MyBatis-Plus mapper passed to the
 * constructor, which is the only state the repository holds. Key-based reads and writes go
 * straight to the mapper. getLocations builds a lambda query that adds each time bound only when
 * it is given, so callers may pass null for an open-ended range.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.RdDeviceLocationHistoryEntity;
import com.synefen.tenant.open.domains.mappers.RdDeviceLocationHistoryMapper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import org.springframework.stereotype.Repository;

/**
 * 设备位置的历史记录
 */
@Repository
public class RdDeviceLocationHistoryRepositoryImpl implements RdDeviceLocationHistoryRepository {
    private final RdDeviceLocationHistoryMapper mapper;

    public RdDeviceLocationHistoryRepositoryImpl(RdDeviceLocationHistoryMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public RdDeviceLocationHistoryEntity getById(Object pkId) {
        // The key is cast to Serializable because selectById needs that type; a key object of
        // another type fails here with ClassCastException.
        return mapper.selectById((Serializable) pkId);
    }

    @Override
    public void insert(RdDeviceLocationHistoryEntity entity) {
        mapper.insert(entity);
    }

    @Override
    public void update(RdDeviceLocationHistoryEntity entity) {
        mapper.updateById(entity);
    }

    /**
     * 设备在时间段内的位置(按时间先后); 开始/结束时间为空时不限
     */
    @Override
    public Collection<RdDeviceLocationHistoryEntity> getLocations(String deviceId, Date startAt, Date endAt) {
        // If startAt and endAt are both null, every record of the device comes back, oldest first.
        // Both bounds are inclusive (ge/le).
        return mapper.selectList(new LambdaQueryWrapper<RdDeviceLocationHistoryEntity>()
                .eq(RdDeviceLocationHistoryEntity::getDeviceId, deviceId)
                .ge(startAt != null, RdDeviceLocationHistoryEntity::getCreatedTime, startAt)
                .le(endAt != null, RdDeviceLocationHistoryEntity::getCreatedTime, endAt)
                .orderByAsc(RdDeviceLocationHistoryEntity::getCreatedTime));
    }
}

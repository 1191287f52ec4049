/*
 * Reads and writes device rows through one MyBatis-Plus mapper. It offers key-based get, insert
 * and update, paging over an optional id set, filtering ids down to devices that are not ready,
 * and setting unique identifiers by device number. batchUpdate runs one update and then one select
 * for each item. The ids it returns are therefore the rows that match each device number after
 * that number's update.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.dtos.DeviceBatchUpdateDTO;
import com.synefen.tenant.open.domains.entities.RdDeviceEntity;
import com.synefen.tenant.open.domains.mappers.RdDeviceMapper;
import com.synefen.tenant.open.infrastructures.enums.DeviceReadyStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 设备(rd_device_summary)
 */
@Repository
public class RdDeviceRepositoryImpl implements RdDeviceRepository {
    private final RdDeviceMapper deviceMapper;

    public RdDeviceRepositoryImpl(RdDeviceMapper deviceMapper) {
        this.deviceMapper = deviceMapper;
    }

    @Override
    public RdDeviceEntity getById(Object pkId) {
        return deviceMapper.selectById((Serializable) pkId);
    }

    @Override
    public void insert(RdDeviceEntity entity) {
        deviceMapper.insert(entity);
    }

    @Override
    public void update(RdDeviceEntity entity) {
        deviceMapper.updateById(entity);
    }

    @Override
    public Collection<RdDeviceEntity> getByPage(Collection<String> ids, int pageIndex, int pageSize) {
        var wrapper = new LambdaQueryWrapper<RdDeviceEntity>().in(!CollectionUtils.isEmpty(ids), RdDeviceEntity::getId, ids);
        // A null or empty id collection drops the in-condition, so the page covers all devices. A
        // pageIndex below 1 is raised to 1 (for example, 0 becomes page 1).
        return deviceMapper.selectPage(new Page<>(Math.max(pageIndex, 1), pageSize), wrapper).getRecords();
    }

    /**
     * 设备中尚未就绪(就绪状态为空或不是 Ready)的设备
     */
    @Override
    public Collection<RdDeviceEntity> getNoReadyDevices(Collection<String> deviceIds) {
        // Null or empty input returns an empty list without querying the database.
        if (CollectionUtils.isEmpty(deviceIds)) {
            return Collections.emptyList();
        }
        // The and-group keeps the null-or-not-Ready test inside parentheses, so its OR cannot
        // escape the id filter. A device whose status is null counts as not ready.
        return deviceMapper.selectList(new LambdaQueryWrapper<RdDeviceEntity>().in(RdDeviceEntity::getId, deviceIds)
                .and(w -> w.isNull(RdDeviceEntity::getDeviceReadyStatus).or().ne(RdDeviceEntity::getDeviceReadyStatus, DeviceReadyStatus.Ready)));
    }

    /**
     * 按设备编号更新设备的唯一标识
     *
     * @return 更新了的设备Id
     */
    @Override
    public Collection<String> batchUpdate(DeviceBatchUpdateDTO batchUpdateDTO) {
        Collection<String> ids = new ArrayList<>();
        // A null DTO or an empty item list yields an empty, mutable list.
        if (batchUpdateDTO == null || CollectionUtils.isEmpty(batchUpdateDTO.getItems())) {
            return ids;
        }
        for (DeviceBatchUpdateDTO.DeviceUidItem item : batchUpdateDTO.getItems()) {
            // Items with a null or empty device number are skipped and add no ids.
            if (!StringUtils.hasLength(item.getDeviceNo())) {
                continue;
            }
            // Passing null as the entity means the update uses only the wrapper's set clause, so
            // every row with this device number gets the new unique identifier.
            deviceMapper.update(null, new LambdaUpdateWrapper<RdDeviceEntity>().set(RdDeviceEntity::getDeviceUid, item.getDeviceUid())
                    .eq(RdDeviceEntity::getDeviceNo, item.getDeviceNo()));
            // Ids are read back by device number. If two items share a number, its ids are added
            // twice; a number that matches no device adds none.
            deviceMapper.selectList(new LambdaQueryWrapper<RdDeviceEntity>().select(RdDeviceEntity::getId).eq(RdDeviceEntity::getDeviceNo, item.getDeviceNo()))
                    .forEach(device -> ids.add(device.getId()));
        }
        return ids;
    }
}

/*
 * Stores roll call employee history through its mapper. It offers lookup, insert and update by id,
 * plus a batch insert built on the single insert.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RollCallEmployeeHistoryEntity;
import com.synefen.tenant.open.domains.mappers.RollCallEmployeeHistoryMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RollCallEmployeeHistoryRepositoryImpl implements RollCallEmployeeHistoryRepository {

    private final RollCallEmployeeHistoryMapper rollCallEmployeeHistoryMapper;

    public RollCallEmployeeHistoryRepositoryImpl(RollCallEmployeeHistoryMapper rollCallEmployeeHistoryMapper) {
        this.rollCallEmployeeHistoryMapper = rollCallEmployeeHistoryMapper;
    }

    @Override
    public RollCallEmployeeHistoryEntity getById(Object id) {
        // The id must be a Long, and any other type throws ClassCastException.
        return this.rollCallEmployeeHistoryMapper.selectById((Long) id);
    }

    @Override
    public void insert(RollCallEmployeeHistoryEntity data) {
        this.rollCallEmployeeHistoryMapper.insert(data);
    }

    @Override
    public void update(RollCallEmployeeHistoryEntity data) {
        this.rollCallEmployeeHistoryMapper.updateById(data);
    }

    @Override
    public void batchInsert(Collection<RollCallEmployeeHistoryEntity> data) {
        // Null or empty input does nothing. Otherwise each entity goes through insert one at a
        // time, so three entities mean three separate insert calls. This method opens no
        // transaction of its own.
        if (!CollectionUtils.isEmpty(data)) {
            for (RollCallEmployeeHistoryEntity history : data) {
                insert(history);
            }
        }
    }
}

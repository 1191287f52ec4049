/*
 * Loads and stores roll-call rows by passing each call straight to the injected mapper; it adds no
 * filtering of its own.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RollCallEntity;
import com.synefen.tenant.open.domains.mappers.RollCallMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class RollCallRepositoryImpl implements RollCallRepository {
    private final RollCallMapper rollCallMapper;

    public RollCallRepositoryImpl(RollCallMapper rollCallMapper) {
        this.rollCallMapper = rollCallMapper;
    }

    @Override
    public RollCallEntity getById(Object id) {
        // The id must be a Long at runtime, or the cast throws ClassCastException.
        return rollCallMapper.selectById((Long) id);
    }

    @Override
    public void insert(RollCallEntity data) {
        rollCallMapper.insert(data);
    }

    @Override
    public void update(RollCallEntity data) {
        rollCallMapper.updateById(data);
    }

    public Collection<RollCallEntity> getByIds(Collection<Long> ids) {
        // Looks rows up by primary key; ids with no row are left out of the result.
        return rollCallMapper.selectBatchIds(ids);
    }
}

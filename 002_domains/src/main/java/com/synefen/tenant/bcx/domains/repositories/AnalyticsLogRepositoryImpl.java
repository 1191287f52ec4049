/*
 * Persists analytics logs by passing a single entity or a whole collection to the mapper; the
 * batch path returns early on an empty collection, so the mapper is never called with nothing to
 * insert.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.AnalyticsLogEntity;
import com.synefen.tenant.bcx.domains.mappers.AnalyticsLogMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AnalyticsLogRepositoryImpl implements AnalyticsLogRepository {

    private final AnalyticsLogMapper mapper;

    public AnalyticsLogRepositoryImpl(AnalyticsLogMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public AnalyticsLogEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(AnalyticsLogEntity data) {
        // Goes straight to the inherited BaseMapper insert, with no checks on the entity.
        mapper.insert(data);
    }

    @Override
    public void update(AnalyticsLogEntity data) {

    }

    @Override
    public void delete(Object id) {

    }

    @Override
    public EntityCollection<AnalyticsLogEntity> search(int pageIndex, int pageSize) {
        return null;
    }

    @Override
    public Collection<AnalyticsLogEntity> getAll() {
        return List.of();
    }

    @Override
    public void batchInsert(Collection<AnalyticsLogEntity> analyticsLogs) {
        // An empty collection returns before reaching the mapper, so no statement runs; a null
        // collection throws here.
        if (analyticsLogs.isEmpty()) {
            return;
        }

        mapper.batchInsert(analyticsLogs);
    }
}

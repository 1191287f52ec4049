/*
 * Writes analytics log entities through the injected mapper, either one at a time or as a whole
 * collection in a single batch call.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.AnalyticsLogEntity;
import com.synefen.tenant.open.domains.mappers.AnalyticsLogMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class AnalyticsLogRepositoryImpl implements AnalyticsLogRepository {

    /**
     * Set once by constructor injection, and every write in this class goes through it.
     */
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
        mapper.insert(data);
    }

    @Override
    public void update(AnalyticsLogEntity data) {

    }

    public void batchInsert(Collection<AnalyticsLogEntity> analyticsLogs) {
        // An empty collection returns before the mapper is called. A null collection throws
        // NullPointerException here, because the check calls isEmpty directly.
        if (analyticsLogs.isEmpty()) {
            return;
        }
        mapper.batchInsert(analyticsLogs);
    }
}

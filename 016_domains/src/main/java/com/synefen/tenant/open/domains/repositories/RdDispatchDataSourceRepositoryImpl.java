/*
 * Reads and writes dispatch data source rows keyed by the id column through an injected mapper.
 * Each lookup and update puts an explicit wrapper on that column instead of using the mapper's
 * primary-key methods.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.synefen.tenant.open.domains.entities.RdDispatchDataSourceEntity;
import com.synefen.tenant.open.domains.mappers.RdDispatchDataSourceMapper;

import org.springframework.stereotype.Repository;

/**
 * 调度数据源(rd_dispatch_data_source_summary); 以组织Id(id)标识, 同步数据不带主键
 */
@Repository
public class RdDispatchDataSourceRepositoryImpl implements RdDispatchDataSourceRepository {
    private final RdDispatchDataSourceMapper dispatchDataSourceMapper;

    public RdDispatchDataSourceRepositoryImpl(RdDispatchDataSourceMapper dispatchDataSourceMapper) {
        this.dispatchDataSourceMapper = dispatchDataSourceMapper;
    }

    @Override
    public RdDispatchDataSourceEntity getById(Object id) {
        // The query uses 'limit 1' and takes the first row. It returns null when nothing matches,
        // and just one row when several share the id, instead of relying on a single-result query.
        return dispatchDataSourceMapper.selectList(new LambdaQueryWrapper<RdDispatchDataSourceEntity>()
                        .eq(RdDispatchDataSourceEntity::getId, id).last("limit 1"))
                .stream().findFirst().orElse(null);
    }

    @Override
    public void insert(RdDispatchDataSourceEntity entity) {
        dispatchDataSourceMapper.insert(entity);
    }

    @Override
    public void update(RdDispatchDataSourceEntity entity) {
        // Rows are matched through the wrapper on entity.getId(), so the update does not depend on
        // a primary-key mapping on the entity.
        dispatchDataSourceMapper.update(entity, new LambdaUpdateWrapper<RdDispatchDataSourceEntity>()
                .eq(RdDispatchDataSourceEntity::getId, entity.getId()));
    }
}

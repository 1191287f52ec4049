/*
 * Reads and writes bill status checkpoint rows through the injected MyBatis-Plus mapper. selectAll
 * filters rows by the type column, update writes one row by its primary key, and the two batch
 * methods pass whole collections to the mapper's batch insert and update statements in a single
 * call each.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.BillStatusCheckpointEntity;
import com.synefen.tenant.open.domains.mappers.BillStatusCheckpointMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class BillStatusCheckpointRepositoryImpl implements BillStatusCheckpointRepository {

    private BillStatusCheckpointMapper mapper;


    public BillStatusCheckpointRepositoryImpl(BillStatusCheckpointMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public BillStatusCheckpointEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(BillStatusCheckpointEntity data) {

    }

    @Override
    public void update(BillStatusCheckpointEntity data) {
        mapper.updateById(data);
    }

    /**
     * Adds one equality condition on the type column, so the result holds every checkpoint of that
     * type in the order the database returns them. A type with no rows gives an empty list from
     * selectList.
     */
    public Collection<BillStatusCheckpointEntity> selectAll(int type) {
        LambdaQueryWrapper<BillStatusCheckpointEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(BillStatusCheckpointEntity::getType, type);
        return mapper.selectList(lambdaQueryWrapper);
    }

    public void insertBatch(Collection<BillStatusCheckpointEntity> entites) {

        // The whole collection goes to the mapper in one call rather than as one insert per
        // entity, unlike the per-row loops in the log repositories.
        mapper.insertBatch(entites);
    }

    public void updateBatch(Collection<BillStatusCheckpointEntity> entites) {

        mapper.updateBatch(entites);
    }


}

/*
 * Database access for bill status checkpoint records: the inherited MyBatis-Plus CRUD methods,
 * plus two bulk statements that insert or update a whole collection of checkpoints in one call.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.BillStatusCheckpointEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * Declared as a Spring component so services can inject it.
 */
@Component
public interface BillStatusCheckpointMapper extends BaseMapper<BillStatusCheckpointEntity> {
    /**
     * 批量创建
     *
     * @param entities 检查点
     */
    void insertBatch(Collection<BillStatusCheckpointEntity> entities);

    /**
     * 批量更新
     *
     * @param entities 检查点
     */
    void updateBatch(Collection<BillStatusCheckpointEntity> entities);
}

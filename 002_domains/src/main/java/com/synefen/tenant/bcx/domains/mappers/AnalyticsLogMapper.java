/*
 * MyBatis-Plus mapper for analytics log entities that adds a bulk insert beside the inherited
 * single-row CRUD.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.entities.AnalyticsLogEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public interface AnalyticsLogMapper extends BaseMapper<AnalyticsLogEntity> {

    /**
     * Takes the whole collection in one call; the repository skips it when the collection is
     * empty.
     */
    void batchInsert(Collection<AnalyticsLogEntity> analyticsLogs);
}

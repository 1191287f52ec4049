package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OperateLogEntity;

/**
 * operate数据访问层
 *
 */
public interface OperateLogRepository extends EntityRepository<OperateLogEntity, Long> {
}

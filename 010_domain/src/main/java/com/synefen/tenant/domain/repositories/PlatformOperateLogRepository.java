package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.PlatformOperateLogEntity;

/**
 * 平台日志操作仓储类
 */
public interface PlatformOperateLogRepository extends EntityRepository<PlatformOperateLogEntity, Long> {
}

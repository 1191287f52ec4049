package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.PlatformOperateLogEntity;
import com.synefen.tenant.domain.repositories.PlatformOperateLogRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 操作日志仓储
 */
public interface PlatformOperateLogJpaRepository extends PlatformOperateLogRepository, JpaRepository<PlatformOperateLogEntity, Long>, JpaSpecificationExecutor<PlatformOperateLogEntity> {
}

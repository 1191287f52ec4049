/*
 * Spring Data JPA repository for operate logs with Long ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OperateLogEntity;
import com.synefen.tenant.domain.repositories.OperateLogRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * JpaSpecificationExecutor adds queries built from Specification criteria, with paging and
 * sorting.
 */
public interface OperateLogJpaRepository extends OperateLogRepository, JpaRepository<OperateLogEntity, Long>, JpaSpecificationExecutor<OperateLogEntity> {
}

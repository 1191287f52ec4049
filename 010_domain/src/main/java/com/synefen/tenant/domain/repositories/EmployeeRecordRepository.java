/*
 * Repository for EmployeeRecordEntity keyed by Long, unlike the String keys used elsewhere here,
 * with no added methods.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.EmployeeRecordEntity;

public interface EmployeeRecordRepository extends EntityRepository<EmployeeRecordEntity, Long> {}

/*
 * Spring Data JPA repository for EmployeeRecordEntity, keyed by Long.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.EmployeeRecordEntity;
import com.synefen.tenant.domain.repositories.EmployeeRecordRepository;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Declares no queries of its own beyond those it inherits.
 */
public interface EmployeeRecordJpaRepository extends EmployeeRecordRepository, JpaRepository<EmployeeRecordEntity, Long> {

}

/*
 * Spring Data JPA repository for EmployeeReportEntity with String ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.reports.EmployeeReportEntity;
import com.synefen.tenant.domain.repositories.EmployeeReportRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface EmployeeReportJpaRepository extends EmployeeReportRepository, JpaRepository<EmployeeReportEntity, String> {

    /**
     * Returns the reports whose id is in ids. Unknown ids are skipped, and with no order by the
     * result order is unspecified.
     */
    @Query("select e from EmployeeReportEntity e where e.id in (?1)")
    Collection<EmployeeReportEntity> getByIds(Collection<String> ids);
}

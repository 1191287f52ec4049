/*
 * Repository for EmployeeReportEntity records keyed by String, adding a batch lookup by ids that
 * takes no organization id.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.reports.EmployeeReportEntity;

import java.util.Collection;

public interface EmployeeReportRepository extends EntityRepository<EmployeeReportEntity, String> {

    Collection<EmployeeReportEntity> getByIds(Collection<String> ids);
}

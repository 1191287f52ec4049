/*
 * Repository for DepartmentEmployeeRelationEntity records keyed by String. It adds a lookup of one
 * department's relations filtered to the given employee ids, plus two int-returning updates: one
 * sets the leader type false across a department, the other sets it true for the listed employees.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.DepartmentEmployeeRelationEntity;

import java.util.List;

public interface DepartmentEmployeeRelationRepository extends EntityRepository<DepartmentEmployeeRelationEntity, String> {
    List<DepartmentEmployeeRelationEntity> findListByDepartmentIdAndEmployeeIds(String departmentId, List<String> employeeIds);

    int updateLeaderTypeFalseByDepartmentId(String departmentId);

    int updateLeaderTypeTrueByDepartmentIdAndEmployeeIds(String departmentId,List<String> ids);
}

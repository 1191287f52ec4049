/*
 * Bulk updates of the leader flag on department-employee relations, plus a lookup of relations by
 * department and employee ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.DepartmentEmployeeRelationEntity;
import com.synefen.tenant.domain.repositories.DepartmentEmployeeRelationRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 部门职员关系仓储
 */
public interface DepartmentEmployeeRelationJpaRepository extends DepartmentEmployeeRelationRepository,
        JpaRepository<DepartmentEmployeeRelationEntity, String> {

    @Query("select r from DepartmentEmployeeRelationEntity r where r.department.id=?1 and r.employee.id in (?2)")
    List<DepartmentEmployeeRelationEntity> findListByDepartmentIdAndEmployeeIds(String departmentId, List<String> employeeIds);

    /**
     * Clears the flag for every relation in the department and returns the number of rows changed.
     * Calling it before the true-setting update makes the given employees the only leaders; the
     * reverse order would clear them again.
     */
    @Modifying
    @Query("update DepartmentEmployeeRelationEntity r set r.leaderType=false where r.department.id=?1")
    int updateLeaderTypeFalseByDepartmentId(String departmentId);

    @Modifying
    @Query("update DepartmentEmployeeRelationEntity r set r.leaderType=true where r.department.id=?1 and r.employee.id in (?2)")
    int updateLeaderTypeTrueByDepartmentIdAndEmployeeIds(String departmentId, List<String> ids);
}

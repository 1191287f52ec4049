/*
 * Persistence contract for department-admin records. Unlike most repositories here, it does not
 * extend EntityRepository and declares its own create, update, batch create, batch delete and
 * lookup methods. Lookups by ids or by employee ids are scoped to an organization, while
 * getByDepartmentId takes only a department id.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.tenant.domain.entities.DepartmentAdminEntity;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;

import java.util.Collection;
import java.util.List;

public interface DepartmentAdminRepository {
    void create(DepartmentAdminEntity entity);

    void update(List<DepartmentAdminEntity> departments);

    /**
     * Takes employee and department collections rather than DepartmentAdminEntity instances.
     */
    void batchCreate(Collection<EmployeeEntity> employees, Collection<DepartmentEntity> departments);

    void batchDelete(Collection<String> ids);

    Collection<DepartmentAdminEntity> getByIds(String organId, Collection<String> ids);

    Collection<DepartmentAdminEntity> getByEmployeeIds(String organId, Collection<String> employeeIds);

    /**
     * Overload of update that takes one employee and a collection of departments, unlike the
     * list-of-entities form above.
     */
    void update(EmployeeEntity userOrganRelation, Collection<DepartmentEntity> normalAdminDeparts);

    List<DepartmentAdminEntity> getByDepartmentId(String departmentId);
}

/*
 * Department-admin storage combining Spring Data queries with default methods. create and update
 * delegate to save and saveAll, and batchCreate adds missing employee-department pairs.
 * update(employee, departments) rewrites one employee's managed set: it deletes rows no longer
 * wanted, then calls batchCreate for the rest. Both composite operations rely on getByEmployeeIds
 * to learn which rows already exist.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.DepartmentAdminEntity;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.repositories.DepartmentAdminRepository;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 部门管理员仓储
 */
public interface DepartmentAdminJpaRepository extends DepartmentAdminRepository, JpaRepository<DepartmentAdminEntity, String> {

    @Override
    default void create(DepartmentAdminEntity entity) {
        save(entity);
    }

    @Override
    default void update(List<DepartmentAdminEntity> departments) {
        saveAll(departments);
    }

    /**
     * 每个职员成为每个部门的管理员(已是的跳过)
     */
    @Override
    default void batchCreate(Collection<EmployeeEntity> employees, Collection<DepartmentEntity> departments) {
        for (EmployeeEntity employee : employees) {
            // Existing managed departments are read per employee, within that employee's
            // organization, so an employee who already administers a department gets no second
            // row. Example: an employee managing D1 and asked for D1 and D2 gets only D2 saved.
            Collection<String> managed = getByEmployeeIds(employee.getOrganization().getId(), Collections.singleton(employee.getId()))
                    .stream().map(ii -> ii.getDepartment().getId()).collect(Collectors.toSet());
            departments.stream().filter(department -> !managed.contains(department.getId()))
                    .forEach(department -> save(DepartmentAdminEntity.create(employee, department)));
        }
    }

    /**
     * This is a bulk JPQL delete: it bypasses entity callbacks and already loaded entities. As a
     * modifying query, it needs a surrounding transaction.
     */
    @Override
    @Modifying
    @Query("delete from DepartmentAdminEntity a where a.id in (?1)")
    void batchDelete(Collection<String> ids);

    @Override
    @Query("select a from DepartmentAdminEntity a where a.organization.id=?1 and a.id in (?2)")
    Collection<DepartmentAdminEntity> getByIds(String organId, Collection<String> ids);

    @Override
    @Query("select a from DepartmentAdminEntity a where a.organization.id=?1 and a.employee.id in (?2)")
    Collection<DepartmentAdminEntity> getByEmployeeIds(String organId, Collection<String> employeeIds);

    /**
     * 职员管理的部门改为 normalAdminDeparts: 移除其余部门的管理, 补上新的
     */
    @Override
    default void update(EmployeeEntity userOrganRelation, Collection<DepartmentEntity> normalAdminDeparts) {
        // Example: the employee manages D1 and D2, and the new set is D2 and D3. D1's row is
        // deleted, D2 is kept, and batchCreate adds D3. An empty set removes every row of the
        // employee.
        Collection<String> departIds = normalAdminDeparts.stream().map(DepartmentEntity::getId).collect(Collectors.toSet());
        Collection<DepartmentAdminEntity> current = getByEmployeeIds(userOrganRelation.getOrganization().getId(),
                Collections.singleton(userOrganRelation.getId()));
        deleteAll(current.stream().filter(ii -> !departIds.contains(ii.getDepartment().getId())).collect(Collectors.toList()));
        batchCreate(Collections.singleton(userOrganRelation), normalAdminDeparts);
    }

    @Override
    @Query("select a from DepartmentAdminEntity a where a.department.id=?1")
    List<DepartmentAdminEntity> getByDepartmentId(String departmentId);
}

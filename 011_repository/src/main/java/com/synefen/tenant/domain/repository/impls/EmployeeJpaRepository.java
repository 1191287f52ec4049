/*
 * Employee lookups and bulk updates, mostly scoped by organization id. Credential-number queries
 * join through the user's selected credential, so only the current credential's number matches;
 * telephone queries join the tenant user. Insurance status is read and written for groups of ids.
 * Department index trees stored on relations are rewritten and searched by prefix.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.repositories.EmployeeRepository;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 职员仓储; 证件号为职员所属用户当前证件的号码, "是否投保"即 insure
 */
public interface EmployeeJpaRepository extends EmployeeRepository, JpaRepository<EmployeeEntity, String> {

    @Query("select e from EmployeeEntity e where e.organization.id=?1 and e.id in (?2)")
    Collection<EmployeeEntity> getByIds(String organId, Collection<String> ids);

    /**
     * Native SQL on tenant_employees: in one statement, every employee of the organization under
     * oldSuperId moves to newSuperId. Loaded entities are not refreshed, and the row count is
     * returned.
     */
    @Modifying
    @Query(value = "update tenant_employees set superior_id=?3 where organization_id=?1 and superior_id=?2", nativeQuery = true)
    int replaceSuperior(String organId, String oldSuperId, String newSuperId);

    @Query("select e from EmployeeEntity e where e.organization.id=?1 and e.id=?2")
    EmployeeEntity getByOrganIdAndId(String organId, String id);

    @Query("select e from EmployeeEntity e join e.tenantUser t join t.selectedCredential c where e.organization.id=?1 and c.number in (?2)")
    Collection<EmployeeEntity> getByIdNums(String organId, Collection<String> idNums);

    @Query("select e from EmployeeEntity e join e.tenantUser t where e.organization.id=?1 and t.telephone in (?2)")
    Collection<EmployeeEntity> getByTelephones(String organId, Collection<String> telephones);

    /**
     * Single-result queries like this return null when nothing matches. They fail with an
     * exception when more than one employee in the organization shares the value.
     */
    @Query("select e from EmployeeEntity e join e.tenantUser t where e.organization.id=?1 and t.telephone=?2")
    EmployeeEntity getByTelephone(String organId, String telephone);

    @Query("select e from EmployeeEntity e join e.tenantUser t join t.selectedCredential c where e.organization.id=?1 and c.number=?2")
    EmployeeEntity getByIdNum(String organId, String idNum);

    @Query("select e from EmployeeEntity e where e.tenantUser.id=?1 and e.occupationType=com.synefen.Infrastructures.enums.OccupationType.SecurityGuard")
    Collection<EmployeeEntity> getSecurityGuardsByTenantUserId(String tenantUserId);

    /**
     * 注册组织的职员(主管理员)
     */
    @Query("select e from EmployeeEntity e where e.organization.id=?1 and e.masterSlaveType=com.synefen.Infrastructures.enums.MasterSlaveType.Master")
    Collection<EmployeeEntity> getRegisterEmployeeByOrganId(String organId);

    @Query("select e from EmployeeEntity e where e.organization.id=?1")
    Collection<EmployeeEntity> getAllByOrganId(String organId);

    /**
     * This query and the next two split a set of ids by insure: null, False or True. Ids with no
     * employee appear in none of the three results.
     */
    @Query("select e.id from EmployeeEntity e where e.id in (?1) and e.insure is null")
    Collection<String> queryIdByNotIsSure(Collection<String> ids);

    @Query("select e.id from EmployeeEntity e where e.id in (?1) and e.insure=com.synefen.Infrastructures.enums.TrueFalseStatus.False")
    Collection<String> queryIdByFailureIsSure(Collection<String> ids);

    @Query("select e.id from EmployeeEntity e where e.id in (?1) and e.insure=com.synefen.Infrastructures.enums.TrueFalseStatus.True")
    Collection<String> queryIdBySuccessIsSure(Collection<String> ids);

    /**
     * Bulk update that skips loaded entities, so an EmployeeEntity already in memory keeps its old
     * insure value until it is reloaded.
     */
    @Modifying
    @Query("update EmployeeEntity e set e.insure=?2 where e.id in (?1)")
    void updateIsSureStatus(Collection<String> ids, TrueFalseStatus status);

    /**
     * Unlike the organization-scoped versions, this query and the next two search across all
     * organizations.
     */
    @Query("select e from EmployeeEntity e join e.tenantUser t join t.selectedCredential c where c.number in (?1)")
    List<EmployeeEntity> getAllByIdNums(Collection<String> idNums);

    @Query("select e from EmployeeEntity e join e.tenantUser t where t.telephone in (?1)")
    List<EmployeeEntity> getAllByTelephones(Collection<String> telephones);

    @Query("select e from EmployeeEntity e join e.tenantUser t join t.selectedCredential c where c.number in (?1) and e.occupationType=com.synefen.Infrastructures.enums.OccupationType.SecurityGuard")
    List<EmployeeEntity> getSecurityGuardByIdNums(Collection<String> idNums);

    /**
     * 部门索引树变更后, 职员部门关系上冗余的索引树随之变更
     */
    @Modifying
    @Query("update DepartmentEmployeeRelationEntity r set r.departmentIndexTree=?1 where r.departmentIndexTree=?2")
    void updateRelativeDepartmentIndexCodeByIds(String departmentIndexCode, String oldDepartmentIndexCode);

    /**
     * Prefix match: a value A returns employees related to any department whose tree starts with
     * A. distinct removes employees linked to several such departments.
     */
    @Query("select distinct r.employee.id from DepartmentEmployeeRelationEntity r where r.departmentIndexTree like concat(?1, '%')")
    List<String> findIdListByDepartmentIndexTree(String departmentIndexTree);

    @Query("select e from EmployeeEntity e where e.organization.id=?1 and e.domainAdmin=com.synefen.Infrastructures.enums.TrueFalseStatus.True")
    List<EmployeeEntity> getAdminByOrganId(String organId);

    /**
     * Counts the matches and maps any positive count to true.
     */
    @Query("select case when count(e)>0 then true else false end from EmployeeEntity e where e.organization.id=?1 and e.id=?2")
    boolean checkIfExists(final String organId, final String employeeId);

    /**
     * Returns only the employee id, or null when the user has no employee in the organization.
     */
    @Query("select e.id from EmployeeEntity e where e.organization.id=?1 and e.tenantUser.id=?2")
    String getByOrgIdAndUserId(String organizationId, String operatorId);

    /**
     * Returns the whole employee, matched by the current credential number within the
     * organization.
     */
    @Query("select e from EmployeeEntity e join e.tenantUser t join t.selectedCredential c where e.organization.id=?1 and c.number=?2")
    EmployeeEntity getIdByOrgIdAndIdCard(String organizationId, String idNum);

    /**
     * Returns the user names of employees whose direct superior is in the list. The names are not
     * deduplicated.
     */
    @Query("select t.name from EmployeeEntity e join e.tenantUser t where e.superior.id in (?1)")
    List<String> findJuniorNameListBySuperiorId(Collection<String> superiorIds);
}

/*
 * Repository for EmployeeEntity records keyed by String, with lookups by id, identity number and
 * telephone in single and batch forms. Most queries take an organization id; getAllByIdNums,
 * getAllByTelephones, getSecurityGuardByIdNums and the is-sure queries do not. Other methods read
 * and set a TrueFalseStatus is-sure flag, replace superiors and rewrite department index codes.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.domain.entities.EmployeeEntity;

import java.util.Collection;
import java.util.List;

public interface EmployeeRepository extends EntityRepository<EmployeeEntity, String> {


    Collection<EmployeeEntity> getByIds(String organId, Collection<String> ids);

    /**
     * 替换员工的上级
     */
    int replaceSuperior(String organId, String oldSuperId, String newSuperId);

    EmployeeEntity getByOrganIdAndId(String organId, String id);

    Collection<EmployeeEntity> getByIdNums(String organId, Collection<String> idNums);

    /**
     * @param organId    数据隔离
     * @param telephones 员工电话
     * @return 员工信息
     */
    Collection<EmployeeEntity> getByTelephones(String organId, Collection<String> telephones);

    /**
     * 根据员工电话和组织Id查询员工
     */
    EmployeeEntity getByTelephone(String organId, String telephone);
    
    /**
     * 根据idNum查询员工
     */
    EmployeeEntity getByIdNum(String organId, String idNum);
    
    /**
     * 根据tenantUserId查询员工
     */
    Collection<EmployeeEntity> getSecurityGuardsByTenantUserId(String tenantUserId);
    /**
     * 获取租户组织中已注册人员
     */
    Collection<EmployeeEntity> getRegisterEmployeeByOrganId(String organId);

    /**
     * 获取所有员工
     */
    Collection<EmployeeEntity> getAllByOrganId(String organId);

    /**
     * Each of the three is-sure queries takes candidate ids and returns a Collection of ids;
     * updateIsSureStatus writes the given TrueFalseStatus for a set of ids.
     */
    Collection<String> queryIdByNotIsSure(Collection<String> ids);


    Collection<String> queryIdByFailureIsSure(Collection<String> ids);

    Collection<String> queryIdBySuccessIsSure(Collection<String> ids);


    void updateIsSureStatus(Collection<String> ids,TrueFalseStatus status);


    /**
     * These three batch lookups take no organization id, unlike getByIdNums and getByTelephones
     * above.
     */
    List<EmployeeEntity> getAllByIdNums(Collection<String> idNums);

    List<EmployeeEntity> getAllByTelephones(Collection<String> telephones);

    List<EmployeeEntity> getSecurityGuardByIdNums(Collection<String> idNums);

    void updateRelativeDepartmentIndexCodeByIds(String departmentIndexCode, String oldDepartmentIndexCode);

    List<String> findIdListByDepartmentIndexTree(String departmentIndexTree);

    List<EmployeeEntity> getAdminByOrganId(String organId);

    /**
     * Returns only a boolean for an organization and employee id, whereas getByOrganIdAndId
     * returns the entity.
     */
    boolean checkIfExists(final String organId, final String employeeId);

    /**
     * Returns a String rather than an entity for an organization id and an operator id.
     */
    String getByOrgIdAndUserId(String organizationId, String operatorId);

    /**
     * Despite its name, this returns a full EmployeeEntity for an organization id and an identity
     * number.
     */
    EmployeeEntity getIdByOrgIdAndIdCard(String organizationId, String idNum);

    /**
     * Takes several superior ids and returns a List of name strings.
     */
    List<String> findJuniorNameListBySuperiorId(Collection<String> superiorIds);
}

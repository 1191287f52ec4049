/*
 * Queries and bulk updates for departments, scoped by organization id. Reads return either
 * DepartmentDto projections or entities, and most skip rows with deleted true. deleteByIds
 * soft-deletes: it sets the flag, clears the parent and appends '#' plus the id to the name. Its
 * parent-not-null condition leaves root departments untouched. The three native
 * updateTreeByDepartmentIndexTree queries take the same four arguments: old prefix, new prefix,
 * organization id, LIKE pattern (for example 'a-b%'). They replace the prefix in departments,
 * department admins and department-employee relations. The first also sets level to the number of
 * '-' characters in index_tree, so 'a-b-c' gives 2.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.repositories.DepartmentRepository;
import com.synefen.tenant.domain.repositories.dtos.DepartmentDto;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 部门仓储
 */
public interface DepartmentJpaRepository extends DepartmentRepository, JpaRepository<DepartmentEntity, String> {

    /**
     * 获取指定上级部门下的部门
     *
     * @param organizationId
     * @param parentId
     * @return
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level,-1l, d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree) from DepartmentEntity d where d.organization.id=?1 and d.parent.id=?2  and d.deleted = false")
    Collection<DepartmentDto> getDtoByOrganIdAndParentId(String organizationId, String parentId);


    /**
     * Unlike the other reads, this one has no deleted filter, so it also returns soft-deleted
     * departments. It yields one DTO, or null when nothing matches. As in every projection here,
     * -1 is passed as the sixth constructor argument.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level,-1l,d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree) from DepartmentEntity d where d.organization.id=?1 and d.id=?2")
    DepartmentDto getDtoByOrganIdAndId(String organizationId, String id);


    /**
     * Selects departments whose parent is null, the same condition getRootByOrganId uses. This
     * version returns DTOs in a collection, so several roots or none all come back without an
     * error.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level,-1l,d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree) from DepartmentEntity d where d.organization.id=?1 and d.parent is null and d.deleted = false")
    Collection<DepartmentDto> getRootDtoByOrganId(String organizationId);

    /**
     * 获取指定组织的全部部门
     *
     * @param organizationId
     * @return
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.DepartmentDto(d.id,d.code,d.name,d.parent.id,d.level,-1l,d.displayOrder,d.permissionType,d.permissionConfig,d.indexTree) from DepartmentEntity d where d.organization.id=?1 and d.deleted = false")
    Collection<DepartmentDto> getDtosByOrganId(String organizationId);


    /**
     * 获取根节点
     *
     * @param organizationId
     * @return
     */
    @Query("select d from DepartmentEntity d where d.organization.id=?1 and d.parent is null and d.deleted = false")
    Collection<DepartmentEntity> getRootsByOrganId(String organizationId);

    /**
     * 获取名称在names中的部门及根部门
     *
     * @param organizationId
     * @param names
     * @return
     */
    @Query("select d from DepartmentEntity d where d.organization.id=?1 and (d.name in (?2) or d.parent is null) and d.deleted = false")
    Collection<DepartmentEntity> getDepartAndRootByOrganIdName(String organizationId, Collection<String> names);

    /**
     * 获取
     *
     * @param organizationId
     * @param ids
     * @return
     */
    @Query("select d from DepartmentEntity d where d.organization.id=?1 and d.id in (?2) and d.deleted = false")
    Collection<DepartmentEntity> getByIds(String organizationId, Collection<String> ids);


    /**
     * 删除部门
     *
     * @param organizationId
     * @param ids
     */
    @Modifying
    @Query("update DepartmentEntity d set d.deleted =true,d.parent= null,d.name = concat(d.name,'#',d.id) ,d.lastUpdatedTime=now() where d.organization.id=?1 and d.id in (?2) and d.parent.id is not null")
    int deleteByIds(String organizationId, Collection<String> ids);


    /**
     * 获取公司的全部部门
     *
     * @param organizationId 组织ID
     * @return
     */
    @Query("select d from DepartmentEntity d where d.organization.id=?1 and d.deleted = false order by d.parent,d.level")
    Collection<DepartmentEntity> getAllByOrganId(String organizationId);

    /**
     * 根据组织ID和code获取
     *
     * @param organizationId
     * @param code
     * @return
     */
    @Query("select d from DepartmentEntity d where d.organization.id=?1 and d.code=?2 and d.deleted = false")
    DepartmentEntity getByOrganIdAndCode(String organizationId, String code);

    /**
     * 获取根部门
     *
     * @param organizationId
     * @return
     */
    @Query("select d from DepartmentEntity d where d.organization.id=?1 and d.parent is null and d.deleted = false")
    DepartmentEntity getRootByOrganId(String organizationId);

    /**
     * 根据id清空关系
     *
     * @return
     */
    @Modifying
    @Query("delete from DepartmentEmployeeRelationEntity x where x.id in (?1)")
    void clearDuplicatedEmployeeRelationIds(Collection<String> relationIds);

    /**
     * 根据用户Id清空关系（重复）
     *
     * @return
     */
    @Modifying
    @Query("delete from DepartmentEmployeeRelationEntity x where x.employee.id in (?1)")
    void clearDuplicatedEmployeeRelationByEmployeeIds(Collection<String> employeeIds);

    /**
     * 根据用户Id和部门Id清空关系（重复）
     *
     * @return
     */
    @Modifying
    @Query("delete from DepartmentEmployeeRelationEntity x where x.employee.id in (?1) and x.department.id=?2")
    void clearDuplicatedEmployeeRelationByEmployeeIdsAndDepartId(Collection<String> employeeIds, String departmentId);

    /**
     * 根据部门Id级联清空Admin关系
     *
     * @return
     */
    @Modifying
    @Query("delete from DepartmentAdminEntity x where x.department.id in (?1)")
    void clearDepartmentAdminByDepartIds(Collection<String> departmentIds);


    /**
     * 修改跟新级联部门树
     *
     * @param oldIndexTree
     * @param organizationId
     * @param indexTreePattern
     */
    @Modifying
    @Query(value = "UPDATE tenant_departments d SET d.index_tree = REPLACE(d.index_tree, ?1, ?2),  d.level =  (LENGTH(d.index_tree) - LENGTH(REPLACE(d.index_tree, '-', ''))) WHERE d.organization_id = ?3 AND d.index_tree LIKE ?4 ", nativeQuery = true)
    int updateTreeByDepartmentIndexTree1(String oldIndexTree, String newIndexTree, String organizationId, String indexTreePattern);

    /**
     * 修改跟新级联部门管理员树
     *
     * @param oldIndexTree
     * @param organizationId
     * @param indexTreePattern
     */
    @Modifying
    @Query(value = "UPDATE tenant_department_admins d SET d.department_index_tree = REPLACE(d.department_index_tree, ?1, ?2)  WHERE d.organization_id = ?3 AND d.department_index_tree LIKE ?4 ", nativeQuery = true)
    int updateTreeByDepartmentIndexTree2(String oldIndexTree, String newIndexTree, String organizationId, String indexTreePattern);

    /**
     * 修改跟新级联部门员工关联表部门树
     *
     * @param oldIndexTree
     * @param organizationId
     * @param indexTreePattern
     */
    @Modifying
    @Query(value = "UPDATE tenant_department_employee_relations d SET d.department_index_tree = REPLACE(d.department_index_tree, ?1, ?2)  WHERE d.department_id IN (SELECT t.id FROM tenant_departments t WHERE t.organization_id = ?3) AND d.department_index_tree LIKE ?4 ", nativeQuery = true)
    int updateTreeByDepartmentIndexTree3(String oldIndexTree, String newIndexTree, String organizationId, String indexTreePattern);

    /**
     * 根据 组织id  + 部门树查询  树的集合
     *
     * @param organizationId
     * @param indexTreePattern
     * @return
     */
    @Query("select d from DepartmentEntity d where d.organization.id = ?1 and d.indexTree like ?2 and d.deleted = false")
    List<DepartmentEntity> findBySelfAndChild(String organizationId, String indexTreePattern);

}

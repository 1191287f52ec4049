/*
 * Repository for DepartmentEntity records keyed by String, with reads that return either
 * DepartmentDto projections or full entities, mostly scoped by organization id. It also deletes
 * departments by id, clears duplicated employee relations and department-admin links, and rewrites
 * department tree strings through three updateTreeByDepartmentIndexTree variants that share one
 * signature.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.repositories.dtos.DepartmentDto;

import java.util.Collection;
import java.util.List;

public interface DepartmentRepository extends EntityRepository<DepartmentEntity, String> {
    
    /**
     * The four Dto reads return DepartmentDto projections; the remaining reads return
     * DepartmentEntity instances.
     */
    Collection<DepartmentDto> getDtoByOrganIdAndParentId(String organId, String parentId);

    DepartmentDto getDtoByOrganIdAndId(String organId, String id);

    Collection<DepartmentDto> getRootDtoByOrganId(String organId);

    Collection<DepartmentDto> getDtosByOrganId(String organId);

    /**
     * 获取所有部门
     * @param delDepartsId 待删除部门
     */
    Collection<DepartmentEntity> getDepartAndRootByOrganIdName(String organId, Collection<String> delDepartsId);

    /**
     * 获取部门
     */
    Collection<DepartmentEntity> getRootsByOrganId(String organId);

    /**
     * 获取
     */
    Collection<DepartmentEntity> getByIds(String organId, Collection<String> departIds);

    /**
     * 根据组织Id和部门ID删除部门数据
     */
    int deleteByIds(String organId, Collection<String> innerIds);

    /**
     * 获取所有部门和顶级部门
     */
    Collection<DepartmentEntity> getAllByOrganId(String organId);

    /**
     * 根据组织Id和编码获取部门
     */
    DepartmentEntity getByOrganIdAndCode(String organId, String code);

    /**
     * Single-root counterpart of getRootsByOrganId, which returns a collection.
     */
    DepartmentEntity getRootByOrganId(String organId);

    /**
     * 清楚重复的关系数据
     */
    void clearDuplicatedEmployeeRelationIds(Collection<String> innerIds);

    /**
     * 清楚重复的员工关系数据
     */
    void clearDuplicatedEmployeeRelationByEmployeeIds(Collection<String> innerIds);

    /**
     * Takes both employee ids and one department id, whereas the two cleanup methods above take
     * only ids.
     */
    void clearDuplicatedEmployeeRelationByEmployeeIdsAndDepartId(Collection<String> employIds, String depId);

    void clearDepartmentAdminByDepartIds(Collection<String> deleteDepart);


    /**
     * All three variants take oldTree, newTree, organizationId and indexTree in that order and
     * return an int. Their signatures cannot tell them apart, so a caller must choose the variant
     * by name.
     */
    int updateTreeByDepartmentIndexTree1(String oldTree, String newTree, String organizationId, String indexTree);



    int updateTreeByDepartmentIndexTree2(String oldTree, String newTree, String organizationId, String indexTree);


    int updateTreeByDepartmentIndexTree3(String oldTree, String newTree, String organizationId, String indexTree);


    /**
     * Returns a List for one organization id and department id, unlike the Collection returned by
     * the other entity reads.
     */
    List<DepartmentEntity> findBySelfAndChild(String organId, String depId);
}

package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.Infrastructures.enums.RelationshipsStatus;
import com.synefen.tenant.domain.entities.OrganizationRelationshipEntity;
import com.synefen.tenant.domain.repositories.dtos.OrgRelationDto;
import com.synefen.tenant.domain.repositories.dtos.OrganizationRelationshipInfoDto;

import java.util.Collection;
import java.util.List;

/**
 * 组织结构仓库
 *
 */
public interface OrganizationRelationshipRepository extends EntityRepository<OrganizationRelationshipEntity, Long> {
    /**
     * 获取组织结构数据
     * @param id 主键ID
     * @return 组织结构dto
     */
    OrganizationRelationshipInfoDto getRelationshipDetailById(long id);

    /**
     * 通过id查询组织关系
     * @param id 组织关系id
     * @return 组织关系实体
     */
    OrganizationRelationshipEntity findById(long id);

    /**
     * 通过父节点id和子节点id查找组织关系数据
     * @param organizationId 组织id
     * @param selectedOrganizationId 子节点id
     * @return Collection<OrganizationRelationshipEntity>
     */
    Collection<OrganizationRelationshipEntity> findByOrganizationIdAndSelectedOrganizationId(
            String organizationId,
            String selectedOrganizationId);

    /**
     * 获取指定组织下的关系信息
     * @param organizationId 机构id
     * @param status 邀请（申请）状态
     * @return [关系信息]
     */
    Collection<OrganizationRelationshipInfoDto> getOrganizationRelationshipsInfo(
            String organizationId,
            Collection<RelationshipsStatus> status
    );

    /**
     * 保存集合数据
     * @param entities 集合数据
     * @return 扩展列表
     */
    <S extends OrganizationRelationshipEntity> List<S> saveAll(Iterable<S> entities);

    /**
     * 通过id列表获取关系列表
     * @param ids id列表
     * @return 关系实体列表
     */
    List<OrganizationRelationshipEntity> findAllById(Iterable<Long> ids);

    /**
     * 获取父节点数据
     * @param orgId 机构Id
     * @return 父节点层级列表
     */
    Collection<OrgRelationDto> getParentList(String orgId);

    /**
     * 获取子节点数据
     * @param orgId 机构Id
     * @return 子节点层级列表
     */
    Collection<OrgRelationDto> getChildrenList(String orgId);
}

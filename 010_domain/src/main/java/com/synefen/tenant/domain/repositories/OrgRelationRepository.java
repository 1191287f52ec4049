package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OrgRelationEntity;
import com.synefen.tenant.domain.repositories.dtos.OrgRelationDto;

import java.util.Collection;

/**
 * OrgRelation数据操作层
 *
 */
public interface OrgRelationRepository extends EntityRepository<OrgRelationEntity, String> {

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

    /**
     * 判断是否为当前父节点的直属子节点
     * @param parentId 父节点
     * @param orgId 机构id
     * @return 关系实体
     */
    OrgRelationEntity findByOrgId(String parentId, String orgId);
}

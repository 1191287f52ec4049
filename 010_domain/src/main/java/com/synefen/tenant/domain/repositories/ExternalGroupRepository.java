/*
 * Repository for ExternalGroupEntity records keyed by String. It adds a batch entity lookup by ids
 * that takes no organization id, and a per-organization listing that returns ExternalGroupDTO
 * projections rather than entities.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.ExternalGroupEntity;
import com.synefen.tenant.domain.repositories.dtos.ExternalGroupDTO;

import java.util.Collection;

public interface ExternalGroupRepository extends EntityRepository<ExternalGroupEntity, String> {


    /**
     * 根据多个ID获取列表
     *
     * @param ids ID列表
     * @return 集合
     */
    Collection<ExternalGroupEntity> getByIds(Collection<String> ids);

    /**
     * 获取所有的外部群组信息
     */
    Collection<ExternalGroupDTO> getAll(String organId);
}

package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.InvitedToJoinQueuesEntity;

import java.util.Collection;

/**
 * @Description 等待被邀请用户持久类
 */
public interface InvitedToJoinQueuesRepository extends EntityRepository<InvitedToJoinQueuesEntity, String> {

    /**
     * 批量查询
     * @param ids id集合
     * @return 实体集合
     */
    Collection<InvitedToJoinQueuesEntity> findByIds(Collection<Long> ids);
}

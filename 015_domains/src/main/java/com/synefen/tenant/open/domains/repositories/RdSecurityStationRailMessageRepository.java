/*
 * Declares storage for security station rail messages, alongside RepositoryBase's generic
 * operations. Messages are written in bulk through one call taking a whole collection, and are
 * read back through a criteria search that returns an EntityCollection.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.RdSecurityStationRailMessageCriteria;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailMessageEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdSecurityStationRailMessageRepository extends RepositoryBase<RdSecurityStationRailMessageEntity> {


    /**
     * 批量添加综合测报
     *
     * @param messages 消息
     */
    void insertAll(Collection<RdSecurityStationRailMessageEntity> messages);

    /**
     * 获取综合测报信息
     * @param criteria
     * @return
     */
    EntityCollection<RdSecurityStationRailMessageEntity> search(RdSecurityStationRailMessageCriteria criteria);
}

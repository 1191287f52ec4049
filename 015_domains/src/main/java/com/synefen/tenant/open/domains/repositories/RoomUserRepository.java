/*
 * Declares storage for room user entities, with a bulk insert and a lookup across several rooms.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RoomUserRepository extends RepositoryBase<RoomUserEntity> {
    void insertUsers(Collection<RoomUserEntity> roomUserEntities);

    /**
     * Room ids here are Long values.
     */
    Collection<RoomUserEntity> getRoomUsersByRoomIds(Collection<Long> pkIdList);
}

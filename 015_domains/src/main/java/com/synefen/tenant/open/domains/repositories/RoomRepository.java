/*
 * Declares storage for rooms and their users. Membership can be added in bulk, read for several
 * rooms at once, or removed for one room.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RoomEntity;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RoomRepository extends RepositoryBase<RoomEntity> {
    /**
     * 更新创建数据
     *
     * @param entity
     */
    @Override
    void insert(RoomEntity entity);

    /**
     * 查看待计数的数据
     *
     * @param readyForCalculatedLimit 准备计算限制
     * @return ready for calculated room ids
     */
    Collection<Long> getReadyForCalculatedRoomIds(int readyForCalculatedLimit);

    void addRoomUsers(Collection<RoomUserEntity> roomUserEntities);

    Collection<RoomUserEntity> getRoomUsersByRoomIds(Collection<String> pkIdList);

    /**
     * roomId is a primitive long and cannot be null; the users to drop are picked by String user
     * id.
     */
    void removeUsers(long roomId, Collection<String> userIds);
}

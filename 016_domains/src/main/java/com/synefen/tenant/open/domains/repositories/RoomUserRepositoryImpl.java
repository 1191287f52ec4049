/*
 * Reads and bulk-inserts room user rows through the injected mapper. getRoomUsersByRoomIds takes
 * Long room ids and skips the query when there are none, returning an empty list.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.domains.mappers.RoomUserMapper;

import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RoomUserRepositoryImpl implements RoomUserRepository {
    private final RoomUserMapper roomUserMapper;

    public RoomUserRepositoryImpl(RoomUserMapper roomUserMapper) {
        this.roomUserMapper = roomUserMapper;
    }

    @Override
    public RoomUserEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(RoomUserEntity data) {

    }

    @Override
    public void update(RoomUserEntity data) {

    }

    public void insertUsers(Collection<RoomUserEntity> users) {
        // Passes the whole collection to one mapper statement.
        roomUserMapper.insertUsers(users);
    }

    public Collection<RoomUserEntity> getRoomUsersByRoomIds(Collection<Long> roomIds) {
        // A null or empty id collection returns an empty list without a query.
        if (CollectionUtils.isEmpty(roomIds)) {
            return Collections.EMPTY_LIST;
        }
        LambdaQueryWrapper<RoomUserEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper = lambdaQueryWrapper.in(RoomUserEntity::getRoomId, roomIds);
        return roomUserMapper.selectList(lambdaQueryWrapper);
    }
}

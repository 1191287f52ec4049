/*
 * Adds a custom room insert and a bulk addition of room users to the generic BaseMapper CRUD on
 * room entities.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RoomEntity;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public interface RoomMapper extends BaseMapper<RoomEntity> {
    void customInsert(RoomEntity room);

    /**
     * Takes room user entities rather than ids, the same parameter type as
     * RoomUserMapper.insertUsers.
     */
    void addUsers(Collection<RoomUserEntity> roomUsers);
}

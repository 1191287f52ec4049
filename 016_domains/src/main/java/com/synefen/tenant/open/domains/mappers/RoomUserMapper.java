/*
 * Adds a bulk insert of room user entities to the generic BaseMapper CRUD, taking the whole
 * collection in one call.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;

import java.util.Collection;

public interface RoomUserMapper extends BaseMapper<RoomUserEntity> {
    void insertUsers(Collection<RoomUserEntity> roomUsers);
}

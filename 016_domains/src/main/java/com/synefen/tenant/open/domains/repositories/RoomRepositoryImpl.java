/*
 * Stores rooms and manages their user rows through two mappers, one for rooms and one for room
 * users. It finds rooms marked closed whose status is still Init, returning only their ids, so
 * another step can process them. Users are added through the room mapper, read by room id, and
 * removed by a soft update that marks their status and leave time rather than deleting the rows.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.synefen.tenant.open.domains.entities.RoomEntity;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.domains.mappers.RoomMapper;
import com.synefen.tenant.open.domains.mappers.RoomUserMapper;
import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;
import com.synefen.tenant.open.infrastructures.enums.RoomUserStatus;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository
public class RoomRepositoryImpl implements RoomRepository {
    private final RoomMapper roomMapper;
    private final RoomUserMapper roomUserMapper;

    public RoomRepositoryImpl(RoomMapper roomMapper, RoomUserMapper roomUserMapper) {
        this.roomMapper = roomMapper;
        this.roomUserMapper = roomUserMapper;
    }

    @Override
    public RoomEntity getById(Object id) {
        // The id must be a Long at runtime, or the cast throws ClassCastException.
        return roomMapper.selectById((Long) id);
    }

    @Override
    public void update(RoomEntity data) {
        roomMapper.updateById(data);
    }

    @Override
    public void insert(RoomEntity room) {
        // Inserts through the mapper's custom statement rather than the base insert.
        roomMapper.customInsert(room);
    }

    public Collection<Long> getReadyForCalculatedRoomIds(int pageSize) {
        LambdaQueryWrapper<RoomEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RoomEntity::getTencentClosed, true);

        // Status is compared against the enum ordinal, so reordering ProcessedStatus changes which
        // rows match.
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RoomEntity::getStatus, ProcessedStatus.Init.ordinal());
        // Returns at most pageSize rooms, always starting from the first row.
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit 0,%s", pageSize));
        lambdaQueryWrapper = lambdaQueryWrapper.select(RoomEntity::getId);
        List<Map<String, Object>> maps = roomMapper.selectMaps(lambdaQueryWrapper);
        // Only the id column is selected, so each map holds a single "id" entry; the raw cast
        // exposes those values as the returned collection.
        return (Collection) maps.stream().map(x -> x.get("id")).collect(Collectors.toList());
    }

    public void addRoomUsers(Collection<RoomUserEntity> users) {
        // Adds users through the room mapper, not the room user mapper.
        roomMapper.addUsers(users);
    }

    public Collection<RoomUserEntity> getRoomUsersByRoomIds(Collection<String> roomIds) {
        LambdaQueryWrapper<RoomUserEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper = lambdaQueryWrapper.in(RoomUserEntity::getRoomId, roomIds);
        return roomUserMapper.selectList(lambdaQueryWrapper);
    }

    public void removeUsers(long roomId, Collection<String> tencentUserIds) {
        LambdaUpdateWrapper<RoomUserEntity> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        // Status is set to the REMOVE ordinal and leave time to now.
        lambdaUpdateWrapper = lambdaUpdateWrapper.set(RoomUserEntity::getStatus, RoomUserStatus.REMOVE.ordinal());
        lambdaUpdateWrapper = lambdaUpdateWrapper.set(RoomUserEntity::getLeaveTime, Timestamp.from(Instant.now()));
        lambdaUpdateWrapper = lambdaUpdateWrapper.eq(RoomUserEntity::getRoomId, roomId);
        lambdaUpdateWrapper = lambdaUpdateWrapper.in(RoomUserEntity::getTencentUserId, tencentUserIds);
        // With a null entity, only the set clauses from the wrapper are written, and only to rows
        // in this room whose user id is in the given collection.
        roomUserMapper.update(null, lambdaUpdateWrapper);
    }
}

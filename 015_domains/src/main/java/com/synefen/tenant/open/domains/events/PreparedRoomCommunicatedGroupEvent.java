/*
 * Domain event announcing that a room's call records have been grouped and are ready for the
 * duration and linkage calculations. The group collection serves as both the event source and its
 * payload.
 */
package com.synefen.tenant.open.domains.events;

import com.synefen.tenant.open.domains.dtos.RoomCommunicatedGroupDTO;

import java.util.Collection;

/**
 * 房间的通话记录已整理完成(待计算通话时长与联动值)
 */
public class PreparedRoomCommunicatedGroupEvent extends DomainEventAbstract {
    private final Collection<RoomCommunicatedGroupDTO> communicatedGroups;

    public PreparedRoomCommunicatedGroupEvent(Collection<RoomCommunicatedGroupDTO> communicatedGroups) {
        super(communicatedGroups);

        // Stores the caller's collection itself, not a copy.
        this.communicatedGroups = communicatedGroups;
    }

    public static PreparedRoomCommunicatedGroupEvent create(Collection<RoomCommunicatedGroupDTO> communicatedGroups) {
        return new PreparedRoomCommunicatedGroupEvent(communicatedGroups);
    }

    public Collection<RoomCommunicatedGroupDTO> getCommunicatedGroups() {
        return communicatedGroups;
    }
}

/*
 * Request carrying the room numbers whose Tencent call logs are calculated.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;

import java.util.Collection;

@Data
public class TencentCalculateCallLogRequest extends RequestAbstract {
    /**
     * 房间号
     */
    private Collection<Long> roomIds;

    public Collection<Long> getRoomIds() {
        return roomIds;
    }

    public void setRoomIds(Collection<Long> roomIds) {
        this.roomIds = roomIds;
    }
}

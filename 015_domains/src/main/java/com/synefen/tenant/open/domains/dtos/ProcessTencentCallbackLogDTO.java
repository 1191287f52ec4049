/*
 * Immutable, serializable result that applies one processed status and one result text to a batch
 * of room ids. The collection is held by reference, so later changes the caller makes to it show
 * through getRoomIds.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;

import java.io.Serializable;
import java.util.Collection;

public class ProcessTencentCallbackLogDTO implements Serializable {
    private final Collection<Long> roomIds;
    private final ProcessedStatus status;
    private final String result;

    /**
     * Serialization succeeds only if the collection passed in is itself serializable.
     */
    public ProcessTencentCallbackLogDTO(Collection<Long> roomIds, ProcessedStatus status, String result) {
        this.roomIds = roomIds;
        this.status = status;
        this.result = result;
    }

    /**
     * Does the same as the constructor.
     */
    public static ProcessTencentCallbackLogDTO create(Collection<Long> roomIds, ProcessedStatus status, String result) {
        return new ProcessTencentCallbackLogDTO(roomIds, status, result);
    }

    public Collection<Long> getRoomIds() {
        return roomIds;
    }

    public ProcessedStatus getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}

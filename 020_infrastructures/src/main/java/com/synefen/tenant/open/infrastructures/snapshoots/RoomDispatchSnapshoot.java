/*
 * Serializable value holder describing one room dispatch: the room, the dispatch reason, a
 * reference number and the employees involved.
 */
package com.synefen.tenant.open.infrastructures.snapshoots;

import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

@Data
public class RoomDispatchSnapshoot implements Serializable {
    private Long              roomId;
    private DispatchReasonType reasonType;
    private String              referenceNumber;
    private Collection<String> employeeIds;

    /**
     * Fills all four fields through the Lombok-generated setters; no argument is checked, so nulls
     * are stored as given.
     */
    public static RoomDispatchSnapshoot create(Long  roomId, DispatchReasonType reasonType,
                                               String          referenceNumber,
                                               Collection<String> employeeIds) {
        var poJo = new RoomDispatchSnapshoot();
        poJo.setReasonType(reasonType);
        poJo.setReferenceNumber(referenceNumber);
        poJo.setRoomId(roomId);
        poJo.setEmployeeIds(employeeIds);
        return poJo;
    }
}

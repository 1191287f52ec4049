/*
 * Serializable Lombok data record that links a room id and a reference number to a collection of
 * employee ids.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots;

import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

@Data
public class RoomDispatchSnapshoot implements Serializable {
    private Long roomId;

    private String referenceNumber;
    private Collection<String> employeeIds;
}

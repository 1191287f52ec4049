/*
 * Mutable Lombok record of one attendance entry, giving when it happened, what kind of entry it
 * is, who made it and where, with the time kept as a preformatted string.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import lombok.Data;

@Data
public class MyAttendanceRecordDTO {
    private String operatorTime;
    private RecordStatus operatorType;
    private String name;
    private String operatorAddress;

    /**
     * Builds a record through the generated setters, storing each argument as given, so null
     * values stay null.
     */
    public static MyAttendanceRecordDTO create(String operatorTime, RecordStatus operatorType, String name, String operatorAddress) {
        MyAttendanceRecordDTO record = new MyAttendanceRecordDTO();
        record.setOperatorTime(operatorTime);
        record.setOperatorType(operatorType);
        record.setName(name);
        record.setOperatorAddress(operatorAddress);
        return record;
    }
}

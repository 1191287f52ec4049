/*
 * One mutable row of a dispatch log search: the caller, the start and end time, the communication
 * type, the duration in whole minutes and the points, with accessors generated by Lombok.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import lombok.Data;

import java.sql.Timestamp;

@Data
public class DispatchLogSearchResultDTO {
    private Long id;
    private String callerTencentUserId;
    private String callerCompanyName;
    private Timestamp BeginTime;
    private Timestamp endTime;
    private CommunicatedType communicatedType;
    private int communicatedInMinutes;
    private int points;
}

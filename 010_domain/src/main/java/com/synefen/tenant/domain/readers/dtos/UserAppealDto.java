/*
 * Carries one appeal's summary: when it was created, its status and result, and the department,
 * name and time of its last approver.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.AppealStatus;
import lombok.Data;

import java.util.Date;

@Data
public class UserAppealDto {
    private final Date createdTime;
    private final AppealStatus status;
    private final String result;
    private final String lastApproverDepartName;
    private final String lastApproverName;
    private final Date lastApproverTime;

    public UserAppealDto(final Date createdTime,
                         final AppealStatus status,
                         final String result,
                         final String lastApproverDepartName,
                         final String lastApproverName,
                         final Date lastApproverTime) {
        this.createdTime = createdTime;
        this.status = status;
        this.result = result;
        this.lastApproverDepartName = lastApproverDepartName;
        this.lastApproverName = lastApproverName;
        this.lastApproverTime = lastApproverTime;
    }
}

/*
 * Read-only row of employee data used for batch validation: id, owning organization id and name,
 * occupation type, employment status, and hire and leave dates. All fields are final and set only
 * by the constructor, which does no null checks, so any value may be null.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;

import java.util.Date;

public class BatchEmployeeValidationDto {
    private final String id;
    private final String organizationId;
    private final String organizationName;
    private final OccupationType occupationType;
    private final EmploymentStatus status;
    /**
     * The two Date getters return the stored objects themselves; Date is mutable, so a caller that
     * changes one also changes this row.
     */
    private final Date hiredDate;
    private final Date leaveTime;

    public BatchEmployeeValidationDto(String id, String organizationId, String organizationName, OccupationType occupationType, EmploymentStatus status, Date hiredDate, Date leaveTime) {
        this.id = id;
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.occupationType = occupationType;
        this.status = status;
        this.hiredDate = hiredDate;
        this.leaveTime = leaveTime;
    }

    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public EmploymentStatus getStatus() {
        return status;
    }

    public Date getHiredDate() {
        return hiredDate;
    }

    public Date getLeaveTime() {
        return leaveTime;
    }
}

/*
 * Holds one read-only record of an organization and the approval outcome tied to it: the
 * organization's id and name, the approval status, note and time, and when the record was created.
 * All values are set once in the constructor and only read afterwards.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.ApprovedStatus;

import java.util.Date;

public class MyExternalMemberRecordDTO {
    private final String id;
    private final String orgId;
    private final String orgName;
    private final ApprovedStatus approvedStatus;
    private final String approvedNote;
    /**
     * java.util.Date is mutable, and it is stored and returned as the same reference that was
     * passed in, so a caller that changes it also changes what this record reports; the same holds
     * for createdTime.
     */
    private final Date approvedTime;
    private final Date createdTime;

    public MyExternalMemberRecordDTO(final String id,
                                     final String orgId,
                                     final String orgName,
                                     final ApprovedStatus approvedStatus,
                                     final String approvedNote,
                                     final Date approvedTime,
                                     final Date createdTime) {
        this.id = id;
        this.orgId = orgId;
        this.orgName = orgName;
        this.approvedStatus = approvedStatus;
        this.approvedNote = approvedNote;
        this.approvedTime = approvedTime;
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public ApprovedStatus getApprovedStatus() {
        return approvedStatus;
    }

    public String getApprovedNote() {
        return approvedNote;
    }

    public Date getApprovedTime() {
        return approvedTime;
    }

    public Date getCreatedTime() {
        return createdTime;
    }
}

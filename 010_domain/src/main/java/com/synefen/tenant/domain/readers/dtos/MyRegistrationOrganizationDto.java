/*
 * Holds a read-only view of one organization registration: its id, name, institutional and
 * industry codes, approval status, note and time, and creation time. Every field is final and set
 * once by the constructor without checks, so any of them may be null.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.ApprovedStatus;

import java.util.Date;

public class MyRegistrationOrganizationDto {
    private final String id;
    private final String name;
    private final ApprovedStatus status;
    private final Date approvedTime;
    private final String approvedNote;
    private final String institutionalCode;
    private final String industryCode;
    private final Date createdTime;

    /**
     * Callers must follow this parameter order. institutionalCode and industryCode are adjacent
     * Strings, so passing them swapped compiles and silently mislabels them. approvedTime and
     * approvedNote differ in type, so a swap there fails to compile.
     */
    public MyRegistrationOrganizationDto(final String id,
                                         final String name,
                                         final ApprovedStatus status,
                                         final Date approvedTime,
                                         final String approvedNote,
                                         final String institutionalCode,
                                         final String industryCode,
                                         final Date createdTime) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.approvedNote = approvedNote;
        this.approvedTime = approvedTime;
        this.institutionalCode = institutionalCode;
        this.industryCode = industryCode;
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ApprovedStatus getStatus() {
        return status;
    }

    public Date getApprovedTime() {
        return approvedTime;
    }

    public String getApprovedNote() {
        return approvedNote;
    }

    public String getInstitutionalCode() {
        return institutionalCode;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public Date getCreatedTime() {
        return createdTime;
    }
}

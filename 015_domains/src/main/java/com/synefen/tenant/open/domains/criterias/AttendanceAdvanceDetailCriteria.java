/*
 * Carries the filters for a detail query over attendance records grouped by unit, narrowed to a
 * single unit or a single employee. It adds two identifiers to the filter set of
 * AttendanceAdvanceCriteria. The constructor first passes every inherited filter up to the parent
 * and then sets its own two fields. The static create method is a plain shortcut to that
 * constructor, with the same parameters in the same order. Lombok's class-level @Getter generates
 * getters only for the two fields declared here.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * 考勤按单位分组的明细查询(某单位或某职员)
 */
@Getter
public class AttendanceAdvanceDetailCriteria extends AttendanceAdvanceCriteria {
    /**
     * Both fields are final and set only by the constructor, so an instance cannot change once
     * built. Either value may be null, since nothing here checks them.
     */
    private final String employeeId;
    private final String organizationId;

    public AttendanceAdvanceDetailCriteria(int pageIndex, int pageSize, String name, String companyName,
                                           String securityStationName, Collection<String> superviseDepartIds,
                                           Date createdStarDate, Date createdEndDate, String idCardNo,
                                           Boolean hasSecurityCertificateNo, Collection<RecordStatus> recordStatuses,
                                           String projectName, Collection<DeskType> deskTypes,
                                           Collection<String> organizationIds, String employeeId,
                                           String organizationId) {
        super(pageIndex, pageSize, name, companyName, securityStationName, superviseDepartIds, createdStarDate,
                createdEndDate, idCardNo, hasSecurityCertificateNo, recordStatuses, projectName, deskTypes,
                organizationIds);
        this.employeeId = employeeId;
        this.organizationId = organizationId;
    }

    /**
     * organizationIds, employeeId and organizationId sit next to each other. employeeId and
     * organizationId are both String, so swapping those two still compiles and silently queries
     * the wrong thing.
     */
    public static AttendanceAdvanceDetailCriteria create(int pageIndex, int pageSize, String name,
                                                         String companyName, String securityStationName,
                                                         Collection<String> superviseDepartIds, Date createdStarDate,
                                                         Date createdEndDate, String idCardNo,
                                                         Boolean hasSecurityCertificateNo,
                                                         Collection<RecordStatus> recordStatuses, String projectName,
                                                         Collection<DeskType> deskTypes,
                                                         Collection<String> organizationIds, String employeeId,
                                                         String organizationId) {
        return new AttendanceAdvanceDetailCriteria(pageIndex, pageSize, name, companyName, securityStationName,
                superviseDepartIds, createdStarDate, createdEndDate, idCardNo, hasSecurityCertificateNo,
                recordStatuses, projectName, deskTypes, organizationIds, employeeId, organizationId);
    }
}

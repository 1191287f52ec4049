/*
 * Immutable paging query for attendance grouped by company. The page index and size go to
 * CriteriaAbstract, every filter is stored as given, and Lombok generates the getters. Nothing
 * here validates or defaults the filters, so null values are kept as they are.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * 考勤按单位分组的查询
 */
@Getter
public class AttendanceAdvanceCriteria extends CriteriaAbstract {
    private final String name;
    private final String companyName;
    private final String securityStationName;
    /**
     * The selected supervising departments are kept apart from organizationIds, which holds the
     * data range of units the user may view.
     */
    private final Collection<String> superviseDepartIds;
    /**
     * Start of the creation date range; neither bound is required, and their order is not checked.
     */
    private final Date createdStarDate;
    private final Date createdEndDate;
    private final String idCardNo;
    /**
     * A Boolean rather than a boolean, so null can be passed as well as true and false.
     */
    private final Boolean hasSecurityCertificateNo;
    private final Collection<RecordStatus> recordStatuses;
    private final String projectName;
    private final Collection<DeskType> deskTypes;
    /**
     * 数据范围: 可查看的单位
     */
    private final Collection<String> organizationIds;

    /**
     * Collections are kept by reference, so later changes by the caller show through the getters.
     */
    public AttendanceAdvanceCriteria(int pageIndex, int pageSize, String name, String companyName,
                                     String securityStationName, Collection<String> superviseDepartIds,
                                     Date createdStarDate, Date createdEndDate, String idCardNo,
                                     Boolean hasSecurityCertificateNo, Collection<RecordStatus> recordStatuses,
                                     String projectName, Collection<DeskType> deskTypes,
                                     Collection<String> organizationIds) {
        // Page index and size are passed on untouched; this class adds no range check of its own.
        super(pageIndex, pageSize);
        this.name = name;
        this.companyName = companyName;
        this.securityStationName = securityStationName;
        this.superviseDepartIds = superviseDepartIds;
        this.createdStarDate = createdStarDate;
        this.createdEndDate = createdEndDate;
        this.idCardNo = idCardNo;
        this.hasSecurityCertificateNo = hasSecurityCertificateNo;
        this.recordStatuses = recordStatuses;
        this.projectName = projectName;
        this.deskTypes = deskTypes;
        this.organizationIds = organizationIds;
    }

    /**
     * Static factory with the same parameter order as the constructor; the arguments pass straight
     * through.
     */
    public static AttendanceAdvanceCriteria create(int pageIndex, int pageSize, String name, String companyName,
                                                   String securityStationName, Collection<String> superviseDepartIds,
                                                   Date createdStarDate, Date createdEndDate, String idCardNo,
                                                   Boolean hasSecurityCertificateNo,
                                                   Collection<RecordStatus> recordStatuses, String projectName,
                                                   Collection<DeskType> deskTypes, Collection<String> organizationIds) {
        return new AttendanceAdvanceCriteria(pageIndex, pageSize, name, companyName, securityStationName,
                superviseDepartIds, createdStarDate, createdEndDate, idCardNo, hasSecurityCertificateNo,
                recordStatuses, projectName, deskTypes, organizationIds);
    }
}

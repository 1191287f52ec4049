/*
 * Describes one organization from the point of view of one of its employees. It combines
 * organization data (ids, codes, owner, level) with that employee's record (occupation, status,
 * hire date, master/slave type, admin flags). The constructor converts the domain-admin enum to a
 * boolean. departAdmin is the only mutable field and is filled afterwards through setDepartAdmin.
 * Lombok @Getter generates the accessors, naming the two boolean getters isDomainAdmin and
 * isDepartAdmin.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import lombok.Getter;

import java.util.Date;

/**
 * 我所在的组织(以在职员工身份)
 */
@Getter
public class MyOrganizationProfileDto {
    private final String organizationId;
    private final String organizationName;
    private final String industryCode;
    private final String institutionalCode;
    private final String superviseRegionCode;
    /**
     * 组织所有者的用户id
     */
    private final String ownerId;
    private final String employeeId;
    private final String tenantUserId;
    private final OccupationType occupationType;
    private final EmploymentStatus status;
    private final Date hiredDate;
    private final MasterSlaveType masterSlaveType;
    private final boolean domainAdmin;
    private final int organizationLevel;
    /**
     * Defaults to false and changes only through setDepartAdmin, so a profile read before that
     * call reports no department-admin rights.
     */
    private boolean departAdmin;

    /**
     * The eight leading String parameters bind by position (organizationId, organizationName,
     * industryCode, institutionalCode, superviseRegionCode, ownerId, employeeId, tenantUserId),
     * and swapping any two still compiles.
     */
    public MyOrganizationProfileDto(String organizationId, String organizationName, String industryCode,
                                    String institutionalCode, String superviseRegionCode, String ownerId,
                                    String employeeId, String tenantUserId, OccupationType occupationType,
                                    EmploymentStatus status, Date hiredDate, MasterSlaveType masterSlaveType,
                                    TrueFalseStatus domainAdmin, int organizationLevel) {
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.industryCode = industryCode;
        this.institutionalCode = institutionalCode;
        this.superviseRegionCode = superviseRegionCode;
        this.ownerId = ownerId;
        this.employeeId = employeeId;
        this.tenantUserId = tenantUserId;
        this.occupationType = occupationType;
        this.status = status;
        this.hiredDate = hiredDate;
        this.masterSlaveType = masterSlaveType;
        // Only TrueFalseStatus.True yields true. False and null both yield false, so a missing
        // value reads as not an admin. Comparing enum constants with == does not throw on null.
        this.domainAdmin = domainAdmin == TrueFalseStatus.True;
        this.organizationLevel = organizationLevel;
    }

    public void setDepartAdmin(boolean departAdmin) {
        this.departAdmin = departAdmin;
    }
}

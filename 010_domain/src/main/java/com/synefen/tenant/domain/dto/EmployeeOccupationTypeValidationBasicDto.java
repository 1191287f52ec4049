/*
 * Immutable carrier of one employed person's occupation-type check data. It bundles user,
 * credential, occupation, organization, area and employment status values. Every field is final
 * and set once in the constructor. No setters exist, so a changed value needs a new instance.
 */
package com.synefen.tenant.domain.dto;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;

/**
 * 在职员工的岗位类型校验信息
 */
public class EmployeeOccupationTypeValidationBasicDto {

    private final String tenantUserId;
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final OccupationType occupationType;
    private final String organizationId;
    private final String organizationName;
    private final String areaCode;
    private final EmploymentStatus status;

    /**
     * Arguments bind by position, and several of them are Strings. Swapping organizationId and
     * organizationName, for example, still compiles but stores each value in the wrong field.
     */
    public EmployeeOccupationTypeValidationBasicDto(String tenantUserId, CredentialType credentialType, String credentialNumber,
                                                    OccupationType occupationType, String organizationId, String organizationName,
                                                    String areaCode, EmploymentStatus status) {
        this.tenantUserId = tenantUserId;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.occupationType = occupationType;
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.areaCode = areaCode;
        this.status = status;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public EmploymentStatus getStatus() {
        return status;
    }
}

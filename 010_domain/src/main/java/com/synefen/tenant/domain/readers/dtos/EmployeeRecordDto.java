/*
 * Serializable entry for one employee record. It describes the person (tenant user id, name,
 * credential type and number, occupation type), the action (action time, employment status, action
 * node), and the operator name and time attached to it. All ten fields are final and set only by
 * the constructor.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;

import java.io.Serializable;
import java.util.Date;

public class EmployeeRecordDto implements Serializable {
    private final String tenantUserId;
    private final String name;
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final OccupationType occupationType;
    /**
     * actionTime and operatorTime are separate Date values; the constructor takes actionTime sixth
     * and operatorTime last, and the getters hand back the same mutable Date objects.
     */
    private final Date actionTime;
    private final EmploymentStatus status;
    private final String actionNode;
    private final String operatorName;
    private final Date operatorTime;

    /**
     * actionNode and operatorName are adjacent String parameters, as are tenantUserId and name, so
     * swapping either pair compiles without error.
     */
    public EmployeeRecordDto(String tenantUserId, String name, CredentialType credentialType, String credentialNumber, OccupationType occupationType, Date actionTime, EmploymentStatus status, String actionNode, String operatorName, Date operatorTime) {
        this.tenantUserId = tenantUserId;
        this.name = name;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.occupationType = occupationType;
        this.actionTime = actionTime;
        this.status = status;
        this.actionNode = actionNode;
        this.operatorName = operatorName;
        this.operatorTime = operatorTime;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getName() {
        return name;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public Date getActionTime() {
        return actionTime;
    }

    public EmploymentStatus getStatus() {
        return status;
    }

    public String getActionNode() {
        return actionNode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Date getOperatorTime() {
        return operatorTime;
    }
}

/*
 * Serializable read model of an employee contract joined with details of its employee. It holds
 * contract id, name, credential, the two party names, dates, attachment, note, validity status,
 * and the creating and last-modifying operators. The constructor fills every final field. Two
 * values are left out of it and set later through setEmployeeDepartName and setContractStatus;
 * until those run, the matching getters return null. Only these two fields can change once the
 * object exists.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.ContractStatus;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.ValidStatus;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization writes every non-transient field, so the field types, including
 * OperatorValueType, must be serializable for writing an instance to succeed; enums and Date
 * already are.
 */
public class EmployeeContractDto implements Serializable {
    private final String id;
    private final String name;
    private final String idNum;
    private final CredentialType credentialType;
    private final String aName;
    private final String bName;
    private final String employeeId;
    private final String employeeName;
    private final String employeeTelephone;
    /**
     * Not a constructor argument and not final: it stays null until setEmployeeDepartName is
     * called.
     */
    private String employeeDepartName;
    private final OccupationType employeeOccupationType;
    private final EmploymentStatus employeeStatus;
    private final Date beginDate;
    private final Date endDate;
    private final TrueFalseStatus dateLimitless;
    private final String attachment;
    private final String note;
    private final ValidStatus status;
    private final OperatorValueType lastModifier;
    private final OperatorValueType creator;
    /**
     * Also outside the constructor, and null until setContractStatus is called. It is a separate
     * value from status, which holds a ValidStatus fixed at construction.
     */
    private ContractStatus contractStatus;

    public void setContractStatus(ContractStatus contractStatus) {
        this.contractStatus = contractStatus;
    }

    /**
     * Nineteen arguments, several of the same type in a row (id, name, idNum; aName through
     * employeeTelephone; beginDate, endDate; attachment, note; lastModifier, creator), so a
     * misordered call still compiles. Match positions against the assignments below.
     */
    public EmployeeContractDto(String id, String name, String idNum, CredentialType credentialType, String aName, String bName, String employeeId, String employeeName, String employeeTelephone, OccupationType employeeOccupationType, EmploymentStatus employeeStatus, Date beginDate, Date endDate, TrueFalseStatus dateLimitless, String attachment, String note, ValidStatus status, OperatorValueType lastModifier, OperatorValueType creator) {
        this.id = id;
        this.name = name;
        this.idNum = idNum;
        this.credentialType = credentialType;
        this.aName = aName;
        this.bName = bName;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
        this.employeeTelephone = employeeTelephone;
        this.employeeOccupationType = employeeOccupationType;
        this.employeeStatus = employeeStatus;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.dateLimitless = dateLimitless;
        this.attachment = attachment;
        this.note = note;
        this.status = status;
        this.lastModifier = lastModifier;
        this.creator = creator;
    }

    public void setEmployeeDepartName(String employeeDepartName) {
        this.employeeDepartName = employeeDepartName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdNum() {
        return idNum;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getAName() {
        return aName;
    }

    public String getBName() {
        return bName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeTelephone() {
        return employeeTelephone;
    }

    public String getEmployeeDepartName() {
        return employeeDepartName;
    }

    public OccupationType getEmployeeOccupationType() {
        return employeeOccupationType;
    }

    public EmploymentStatus getEmployeeStatus() {
        return employeeStatus;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public TrueFalseStatus getDateLimitless() {
        return dateLimitless;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getNote() {
        return note;
    }

    public ValidStatus getStatus() {
        return status;
    }

    public OperatorValueType getLastModifier() {
        return lastModifier;
    }

    public OperatorValueType getCreator() {
        return creator;
    }

    public ContractStatus getContractStatus() {
        return contractStatus;
    }
}

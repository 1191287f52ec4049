/*
 * Carries one row of attendance data grouped by employee and company: identity fields,
 * organization and company names, a status value held as text, a record count and project details.
 * Lombok's @Data supplies equals, hashCode and toString over all ten fields. Lombok skips any
 * method that already exists, so the accessors written here are used in place of the ones it would
 * otherwise generate.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.io.Serializable;

@Data
public class AttendanceCompanyGroupDTO implements Serializable {

    private String employeeId;

    private String name;

    private String idCard;

    private String securityCertificateNo;

    private String organizationId;

    private String companyName;

    private String recordStatusContactValue;

    /**
     * Primitive int, so an instance that is never given a count reports 0 rather than null. Equals
     * therefore treats an unset count the same as an explicit 0.
     */
    private int countOfRecords;

    private String projectName;

    private String projectCompanyName;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSecurityCertificateNo() {
        return securityCertificateNo;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRecordStatusContactValue() {
        return recordStatusContactValue;
    }

    public int getCountOfRecords() {
        return countOfRecords;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }


    /**
     * Every field is mutable and has a public setter, so the object is filled field by field after
     * the implicit no-argument constructor.
     */
    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setSecurityCertificateNo(String securityCertificateNo) {
        this.securityCertificateNo = securityCertificateNo;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setRecordStatusContactValue(String recordStatusContactValue) {
        this.recordStatusContactValue = recordStatusContactValue;
    }

    public void setCountOfRecords(int countOfRecords) {
        this.countOfRecords = countOfRecords;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectCompanyName(String projectCompanyName) {
        this.projectCompanyName = projectCompanyName;
    }
}

/*
 * Holds the detailed attendance record behind a grouped row: employee identity, company, a
 * RecordStatus, the creation timestamp, an address, the security station and department, project
 * data and a free-form extension string. The station and department ids are final and set only
 * through the two-argument constructor, so they cannot change afterward, while every other field
 * has a setter. Because a constructor is written here, @Data adds no constructor of its own.
 * Together with the explicit accessors, this leaves Lombok to contribute only equals, hashCode and
 * toString, all computed over every field including the two final ids.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

@Data
public class AttendanceCompanyGroupDetailDTO implements Serializable {

    private String employeeId;

    private String name;

    private String idCard;

    private String securityCertificateNo;

    private String organizationId;

    private String companyName;

    private RecordStatus status;

    /**
     * java.sql.Timestamp keeps fractional seconds to nanosecond precision and its equals compares
     * them, so two records differing only in nanoseconds are unequal under the generated equals.
     */
    private Timestamp createdTime;

    private String address;

    /**
     * Final with no setter, so the station id stays whatever the constructor received for the
     * object's whole life.
     */
    private final String securityStationId;

    private String securityStationName;

    private final String securityDepartId;

    private String securityDepartName;

    private String securityStationAddress;

    private String projectId;

    private String projectName;

    private String extendJsonInfo;

    private String projectCompanyName;


    /**
     * The only constructor, so callers must supply both ids, and nothing here checks them for
     * null. Every other field starts as null until its setter is called.
     */
    public AttendanceCompanyGroupDetailDTO(String securityStationId, String securityDepartId) {
        this.securityStationId = securityStationId;
        this.securityDepartId = securityDepartId;
    }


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

    public RecordStatus getStatus() {
        return status;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public String getAddress() {
        return address;
    }

    public String getSecurityStationId() {
        return securityStationId;
    }

    public String getSecurityStationName() {
        return securityStationName;
    }

    public String getSecurityDepartId() {
        return securityDepartId;
    }

    public String getSecurityDepartName() {
        return securityDepartName;
    }

    public String getSecurityStationAddress() {
        return securityStationAddress;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getExtendJsonInfo() {
        return extendJsonInfo;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }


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

    public void setStatus(RecordStatus status) {
        this.status = status;
    }

    public void setCreatedTime(Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Only the station and department names are settable; their ids come solely from the
     * constructor.
     */
    public void setSecurityStationName(String securityStationName) {
        this.securityStationName = securityStationName;
    }

    public void setSecurityDepartName(String securityDepartName) {
        this.securityDepartName = securityDepartName;
    }

    public void setSecurityStationAddress(String securityStationAddress) {
        this.securityStationAddress = securityStationAddress;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Stores the extension text as given; nothing here parses or validates it as JSON.
     */
    public void setExtendJsonInfo(String extendJsonInfo) {
        this.extendJsonInfo = extendJsonInfo;
    }

    public void setProjectCompanyName(String projectCompanyName) {
        this.projectCompanyName = projectCompanyName;
    }
}

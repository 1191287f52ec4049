/*
 * Read-side snapshot of a user's membership in an organization, holding a master/slave role, a
 * domain-admin flag and a department-admin flag. Two constructors handle two input shapes: one
 * takes a MasterSlaveType plus a TrueFalseStatus admin marker, and the other derives both the role
 * and the admin flag from a single MemberType. Every field except the department-admin flag is
 * final; that flag starts false and can only be changed afterwards through setDepartAdmin.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.MemberType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;

public class UserOrganBasicDto {
    private final String id;
    private final String organizationId;
    private final String employeeId;
    private final String name;
    private final MasterSlaveType masterSlaveType;
    private final boolean isDomainAdmin;
    private final String areaCode;
    /**
     * The only mutable field; it stays false unless setDepartAdmin is called after construction.
     */
    private boolean isDepartAdmin = false;
    private final String orgName;

    /**
     * Argument order differs from field order: name comes before organizationId, and orgName comes
     * before areaCode. Only TrueFalseStatus.True makes isDomainAdmin true; any other value,
     * including null, gives false.
     */
    public UserOrganBasicDto(String id, String name, String organizationId, String orgName,
                             String areaCode, String employeeId, MasterSlaveType masterSlaveType, TrueFalseStatus isDomainAdmin) {
        this.id = id;
        this.name = name;
        this.organizationId = organizationId;
        this.areaCode = areaCode;
        this.employeeId = employeeId;
        this.masterSlaveType = masterSlaveType;
        this.isDomainAdmin = isDomainAdmin == TrueFalseStatus.True;
        this.orgName = orgName;
    }

    public UserOrganBasicDto(String id, String name, String organizationId, String orgName,
                             String areaCode, String employeeId, MemberType type) {
        this.id = id;
        this.name = name;
        this.organizationId = organizationId;
        this.areaCode = areaCode;
        this.employeeId = employeeId;
        // MemberType.Master maps to MasterSlaveType.Master with isDomainAdmin true; any other
        // type, including null, maps to Normal with isDomainAdmin false.
        this.masterSlaveType = type == MemberType.Master ? MasterSlaveType.Master : MasterSlaveType.Normal;
        this.isDomainAdmin = type == MemberType.Master;
        this.orgName = orgName;
    }

    public void setDepartAdmin(boolean departAdmin) {
        this.isDepartAdmin = departAdmin;
    }

    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public MasterSlaveType getMasterSlaveType() {
        return masterSlaveType;
    }

    public boolean isDomainAdmin() {
        return isDomainAdmin;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public boolean isDepartAdmin() {
        return isDepartAdmin;
    }

    public String getOrgName() {
        return orgName;
    }
}

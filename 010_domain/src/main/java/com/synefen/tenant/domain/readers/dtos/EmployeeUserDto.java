/*
 * Immutable holder pairing an employee id with a tenant user id, name and telephone. All four
 * values are set once by the constructor and read through hand-written getters.
 */
package com.synefen.tenant.domain.readers.dtos;

/**
 * 员工及其用户的基本信息
 */
public class EmployeeUserDto {
    private final String employeeId;
    private final String tenantUserId;
    private final String name;
    private final String telephone;

    /**
     * Both ids are Strings, so passing them in the wrong order compiles. employeeId comes first,
     * then tenantUserId.
     */
    public EmployeeUserDto(String employeeId, String tenantUserId, String name, String telephone) {
        this.employeeId = employeeId;
        this.tenantUserId = tenantUserId;
        this.name = name;
        this.telephone = telephone;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }
}

/*
 * Immutable admin listing entry holding an employee id, name, telephone and one department name.
 * All are Strings set by the constructor and read through getters.
 */
package com.synefen.tenant.domain.readers.dtos;

/**
 * 组织管理员
 */
public class OrganizationAdminDto {
    private final String employeeId;
    private final String name;
    private final String telephone;
    private final String departName;

    /**
     * All four parameters are Strings, so the compiler does not catch a wrong argument order.
     */
    public OrganizationAdminDto(String employeeId, String name, String telephone, String departName) {
        this.employeeId = employeeId;
        this.name = name;
        this.telephone = telephone;
        this.departName = departName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDepartName() {
        return departName;
    }
}

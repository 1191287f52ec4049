/*
 * Immutable pair of an employee id and a department id.
 */
package com.synefen.tenant.domain.readers.dtos;

public class EmployeeDepartIdDto {
    private final String employeeId;
    private final String departId;

    /**
     * The department id comes first here, the reverse of the field order, so swapping the two
     * Strings compiles but mixes them up.
     */
    public EmployeeDepartIdDto(String departId, String employeeId) {
        this.employeeId = employeeId;
        this.departId = departId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDepartId() {
        return departId;
    }
}

/*
 * Immutable holder for one department-admin row: the admin's employee id, name and telephone, the
 * admin's own department and the department they manage. All fields are final and set once in the
 * constructor, and the getters simply return them.
 */
package com.synefen.tenant.domain.repository.readers.tmps;

public class DepartAdminReadDto {
    private final String employeeId;
    private final String userName;
    private final String userTelephone;
    private final String departName;
    private final String managedDepartName;

    /**
     * Argument order must match the field order, since all five are Strings and a swapped pair
     * compiles without error.
     */
    public DepartAdminReadDto(String employeeId, String userName, String userTelephone, String departName, String managedDepartName) {
        this.employeeId = employeeId;
        this.userName = userName;
        this.userTelephone = userTelephone;
        this.departName = departName;
        this.managedDepartName = managedDepartName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTelephone() {
        return userTelephone;
    }

    public String getDepartName() {
        return departName;
    }

    public String getManagedDepartName() {
        return managedDepartName;
    }
}

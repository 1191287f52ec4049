/*
 * Immutable per-employee department record that pairs an id and an employee id with a
 * DepartImPermissionType and its permissionConfig string; all values are set in the constructor
 * and exposed only through getters.
 */
package com.synefen.tenant.domain.readers.tmps;

import com.synefen.Infrastructures.enums.DepartImPermissionType;

/**
 * 员工部门的临时数据
 */
public class EmployeeDepartData {
    private final String id;
    private final DepartImPermissionType permissionType;
    /**
     * Raw configuration text kept alongside permissionType; this class neither parses nor checks
     * it.
     */
    private final String permissionConfig;
    private final String employeeId;

    public EmployeeDepartData(String id, DepartImPermissionType permissionType, String permissionConfig, String employeeId) {
        this.id = id;
        this.permissionType = permissionType;
        this.permissionConfig = permissionConfig;
        this.employeeId = employeeId;
    }

    public String getId() {
        return id;
    }

    public DepartImPermissionType getPermissionType() {
        return permissionType;
    }

    public String getPermissionConfig() {
        return permissionConfig;
    }

    public String getEmployeeId() {
        return employeeId;
    }
}

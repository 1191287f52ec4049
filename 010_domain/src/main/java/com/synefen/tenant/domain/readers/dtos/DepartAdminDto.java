/*
 * Read-only view of a department admin: employee id, name, telephone, own department name and
 * managed department names. Values come in through the constructor or the equivalent create
 * factory and are not changed afterwards.
 */
package com.synefen.tenant.domain.readers.dtos;

public class DepartAdminDto {
    private final String employeeId;
    private final String name;
    private final String telephone;
    private final String departName;
    /**
     * Holds the managed department names as one String; this class does no splitting or joining of
     * it.
     */
    private final String managedDepartNames;

    public DepartAdminDto(String employeeId, String name, String telephone, String departName, String managedDepartNames) {
        this.employeeId = employeeId;
        this.name = name;
        this.telephone = telephone;
        this.departName = departName;
        this.managedDepartNames = managedDepartNames;
    }

    public static DepartAdminDto create(String employeeId, String name, String telephone, String departName, String managedDepartNames){
        return new DepartAdminDto(employeeId, name, telephone, departName, managedDepartNames);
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

    public String getManagedDepartNames() {
        return managedDepartNames;
    }
}

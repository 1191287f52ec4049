/*
 * Carries an employee id, a user name and a list of role strings for a single login, built through
 * the constructor or the equivalent static create factory.
 */
package com.synefen.tenant.domain.dto;

import java.util.List;

public class SingleLoginUserDto {

    String  userName;

    String employeeId;

    List<String> roleList;

    /**
     * Arguments run employeeId first, then userName, so swapping the two strings still compiles
     * but fills the wrong fields; roleList is stored by reference, so later changes to the
     * caller's list show through getRoleList.
     */
    public SingleLoginUserDto (String employeeId, String userName, List<String> roleList) {
        this. employeeId = employeeId;
        this.userName = userName;
        this.roleList =roleList;

    }

    public static SingleLoginUserDto create(String employeeId, String userName, List<String> roleList){

        return new SingleLoginUserDto( employeeId, userName, roleList);

    }


    public String getUserName() {
        return userName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public List<String> getRoleList() {
        return roleList;
    }

    protected void setUserName(final String userName) { this.userName = userName; }

    protected void setEmployeeId(final String employeeId) { this.employeeId = employeeId; }

    protected void setRoleList(final List<String> roleList) { this.roleList = roleList; }
}

/*
 * Immutable command that applies one name, credential type and number to every employee in a
 * collection. TUserServiceImpl.dispatch looks up the user with each employee's id and saves the
 * change one at a time. It throws at the first employee that has no user.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.domain.entities.EmployeeEntity;

import java.util.Collection;

public class UserCredentialCommand extends CommandAbstract {

    /**
     * Must be non-null, since dispatch streams it directly; an empty collection makes dispatch do
     * nothing.
     */
    private final Collection<EmployeeEntity> employees;

    private final String name;

    /**
     * Must be non-null whenever employees is non-empty, because dispatch calls getTypeName on it
     * for each employee.
     */
    private final CredentialType credentialType;

    private final String credentialNumber;

    public UserCredentialCommand(Collection<EmployeeEntity> employees, String name, CredentialType credentialType, String credentialNumber) {
        this.employees = employees;
        this.name = name;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
    }

    public static UserCredentialCommand create(Collection<EmployeeEntity> employees, String name, CredentialType credentialType, String credentialNumber) {
        return new UserCredentialCommand(employees, name, credentialType, credentialNumber);
    }

    public Collection<EmployeeEntity> getEmployees() {
        return employees;
    }

    public String getName() {
        return name;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }
}

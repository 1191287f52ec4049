/*
 * Command to create or find the tenant user behind a new employee. It carries the employee entity
 * together with the personal profile to store. Lombok generates a getter for each field, and all
 * fields are final and set by the constructor, which create simply forwards to. There is no
 * validation, so name, phone and credential reach the handler exactly as given.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import lombok.Getter;

import java.util.Date;

/**
 * 为新员工创建(或找到)其用户; 结果以 TenantContext.setValue(员工, 用户) 交回
 */
@Getter
public class CreateTenantUserByEmployeeCommand extends CommandAbstract {
    /**
     * A live entity reference held without copying, so changes made to the employee elsewhere are
     * visible through the command.
     */
    private final EmployeeEntity employee;
    private final String name;
    private final String telephone;
    /**
     * credentialType and credentialNumber are stored independently; nothing here checks that the
     * number suits the type or that both are present.
     */
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final Sex sex;
    /**
     * Date is mutable and kept as passed, so a caller that changes it afterwards changes what the
     * command carries.
     */
    private final Date birthdate;
    private final String nation;
    private final String education;
    private final String politicsStatus;
    private final String militaryStatus;
    private final String maritalStatus;
    private final String emergencyContact;
    private final String emergencyPhone;
    private final String address;
    private final String householdType;

    public CreateTenantUserByEmployeeCommand(EmployeeEntity employee, String name, String telephone,
                                             CredentialType credentialType, String credentialNumber, Sex sex,
                                             Date birthdate, String nation, String education, String politicsStatus,
                                             String militaryStatus, String maritalStatus, String emergencyContact,
                                             String emergencyPhone, String address, String householdType) {
        this.employee = employee;
        this.name = name;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.sex = sex;
        this.birthdate = birthdate;
        this.nation = nation;
        this.education = education;
        this.politicsStatus = politicsStatus;
        this.militaryStatus = militaryStatus;
        this.maritalStatus = maritalStatus;
        this.emergencyContact = emergencyContact;
        this.emergencyPhone = emergencyPhone;
        this.address = address;
        this.householdType = householdType;
    }

    /**
     * Sixteen positional arguments with a long run of adjacent Strings (nation through
     * householdType); a swapped pair compiles and silently lands in the wrong field, so keep the
     * order in step with the constructor.
     */
    public static CreateTenantUserByEmployeeCommand create(EmployeeEntity employee, String name, String telephone,
                                                           CredentialType credentialType, String credentialNumber, Sex sex,
                                                           Date birthdate, String nation, String education, String politicsStatus,
                                                           String militaryStatus, String maritalStatus, String emergencyContact,
                                                           String emergencyPhone, String address, String householdType) {
        return new CreateTenantUserByEmployeeCommand(employee, name, telephone, credentialType, credentialNumber, sex,
                birthdate, nation, education, politicsStatus, militaryStatus, maritalStatus, emergencyContact,
                emergencyPhone, address, householdType);
    }
}

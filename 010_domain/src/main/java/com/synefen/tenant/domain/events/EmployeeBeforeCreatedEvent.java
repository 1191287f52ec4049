/*
 * Domain event carrying what is needed to prepare a tenant user before an employee is saved: the
 * employee as event data plus identity, contact and personal details. Lombok's @Getter generates a
 * getter for each field, and EmployeeBeforeCreatedEvent_Handler reads these getters to build its
 * user-creation command. Two create overloads exist: a short one for the core identity fields and
 * a full one that also fills the household and emergency details. Every field is final and set
 * once in the constructor.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.domain.entities.EmployeeEntity;

import java.util.Date;

import lombok.Getter;

/**
 * 员工创建之前: 由处理者准备该员工的租户用户(经 TenantContext.setValue(员工, 租户用户) 交回)
 */
@Getter
public class EmployeeBeforeCreatedEvent extends DomainEventAbstract<EmployeeEntity> {
    private final String name;
    private final String telephone;
    private final String password;
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final MasterSlaveType masterSlaveType;
    /**
     * 是否确保用户存在(不存在则创建)
     */
    private final boolean ensureExistsUser;
    private final Sex sex;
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

    public EmployeeBeforeCreatedEvent(EmployeeEntity data, String name, String telephone, String password,
                                      CredentialType credentialType, String credentialNumber,
                                      MasterSlaveType masterSlaveType, boolean ensureExistsUser, Sex sex, Date birthdate,
                                      String nation, String education, String politicsStatus, String militaryStatus,
                                      String maritalStatus, String emergencyContact, String emergencyPhone,
                                      String address, String householdType) {
        // The employee is handed to the base class, and handlers read it back through getData.
        super(data);
        this.name = name;
        this.telephone = telephone;
        this.password = password;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.masterSlaveType = masterSlaveType;
        // When false, EmployeeBeforeCreatedEvent_Handler returns at once and creates no tenant
        // user.
        this.ensureExistsUser = ensureExistsUser;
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
     * Short form for callers without the extra personal details: nation through householdType are
     * all passed as null.
     */
    public static EmployeeBeforeCreatedEvent create(EmployeeEntity employee, String name, String telephone, String password,
                                                    CredentialType credentialType, String credentialNumber,
                                                    MasterSlaveType masterSlaveType, boolean ensureExistsUser,
                                                    Sex sex, Date birthdate) {
        // The nine nulls line up by position with nation, education, politicsStatus,
        // militaryStatus, maritalStatus, emergencyContact, emergencyPhone, address and
        // householdType. If the constructor's parameter order changes, they silently shift onto
        // other fields.
        return new EmployeeBeforeCreatedEvent(employee, name, telephone, password, credentialType, credentialNumber,
                masterSlaveType, ensureExistsUser, sex, birthdate,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * Full form that passes every argument straight through in the constructor's order. Since many
     * neighbouring parameters are Strings, a swapped pair still compiles and fills the wrong
     * getters.
     */
    public static EmployeeBeforeCreatedEvent create(EmployeeEntity employee, String name, String telephone, String password,
                                                    CredentialType credentialType, String credentialNumber,
                                                    MasterSlaveType masterSlaveType, boolean ensureExistsUser,
                                                    Sex sex, Date birthdate,
                                                    String nation, String education, String politicsStatus,
                                                    String militaryStatus, String maritalStatus, String emergencyContact,
                                                    String emergencyPhone, String address, String householdType) {
        return new EmployeeBeforeCreatedEvent(employee, name, telephone, password, credentialType, credentialNumber,
                masterSlaveType, ensureExistsUser, sex, birthdate,
                nation, education, politicsStatus, militaryStatus, maritalStatus, emergencyContact,
                emergencyPhone, address, householdType);
    }
}

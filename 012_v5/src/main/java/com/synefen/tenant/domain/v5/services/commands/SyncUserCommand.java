/*
 * Immutable command carrying a user's identity, domain, department memberships, credential and
 * admin flag, consumed by TUserServiceImpl.create and update. In create, the first department id
 * becomes the default department and one department-user link is saved per id. In update of an
 * existing user, only the name and login number are applied.
 * TUserServiceImpl.dispatch(UpdateUserCommand) also builds one through the factory when an on-job
 * employee has no user yet.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;

import java.util.Collection;

public class SyncUserCommand extends CommandAbstract {
    private final String id;
    private final String name;
    private final String loginNo;
    private final String domainId;
    private final MasterSlaveType masterSlaveType;
    /**
     * Null makes create save no department links; an empty collection keeps the new entity's own
     * default department. Iteration order decides which id becomes the default, so a collection
     * without a defined order gives no fixed choice.
     */
    private final Collection<String> departmentIds;
    /**
     * May be null; create then passes an empty string as the type name to changeNumber instead of
     * calling name().
     */
    private final CredentialType credentialType;
    private final String credentialNumber;
    /**
     * Only TrueFalseStatus.True grants domain admin in create; null or any other value does not.
     */
    private final TrueFalseStatus isDomainAdmin;
    private final String telephone;

    public SyncUserCommand(String id, String name, String loginNo, String domainId,
                           MasterSlaveType masterSlaveType, Collection<String> departmentIds,
                           CredentialType credentialType, String credentialNumber, TrueFalseStatus isDomainAdmin, String telephone) {
        this.id = id;
        this.name = name;
        this.loginNo = loginNo;
        this.domainId = domainId;
        this.masterSlaveType = masterSlaveType;
        this.departmentIds = departmentIds;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.isDomainAdmin = isDomainAdmin;
        this.telephone = telephone;
    }

    /**
     * Forwards every argument in order to the constructor, with credentialNumberr landing in
     * credentialNumber.
     */
    public static SyncUserCommand create(String id, String name, String loginNo, String domainId,
                                         MasterSlaveType masterSlaveType, Collection<String> departmentIds
            , CredentialType credentialType, String credentialNumberr, TrueFalseStatus isDomainAdmin, String telephone) {
        return new SyncUserCommand(id, name, loginNo, domainId, masterSlaveType, departmentIds,
                credentialType, credentialNumberr, isDomainAdmin, telephone);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public String getDomainId() {
        return domainId;
    }

    public MasterSlaveType getMasterSlaveType() {
        return masterSlaveType;
    }

    public Collection<String> getDepartmentIds() {
        return departmentIds;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public TrueFalseStatus getIsDomainAdmin() {
        return isDomainAdmin;
    }

    public String getTelephone() {
        return telephone;
    }
}

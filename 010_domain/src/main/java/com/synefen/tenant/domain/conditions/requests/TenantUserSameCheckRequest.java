/*
 * Immutable value holding one person's credential type, credential number and telephone for the
 * same-user check. The static create factory only calls the constructor, and no field is
 * validated, so null or empty values are stored as given.
 */
package com.synefen.tenant.domain.conditions.requests;

import com.synefen.Infrastructures.enums.CredentialType;

public class TenantUserSameCheckRequest {

    /**
     * 证件类型
     */
    private final CredentialType credentialType;

    /**
     * 证件号码
     */
    private final String credentialNumber;

    /**
     * 手机号
     */
    private final String telephone;

    /**
     * Empty numbers and telephones are accepted here; the validator later leaves them out of its
     * query lists.
     */
    public TenantUserSameCheckRequest(CredentialType credentialType, String credentialNumber, String telephone) {
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.telephone = telephone;
    }

    public static TenantUserSameCheckRequest create(CredentialType credentialType, String credentialNumber, String telephone) {
        return new TenantUserSameCheckRequest(credentialType, credentialNumber, telephone);
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public String getTelephone() {
        return telephone;
    }
}

/*
 * Immutable holder of a record id, a telephone number and one credential, given as a
 * CredentialType plus its number.
 */
package com.synefen.tenant.domain.dto;

import com.synefen.Infrastructures.enums.CredentialType;

public class TenantUserTelephoneCredentialDto {
    private final String id;
    private final String telephone;
    private final String credentialNumber;
    private final CredentialType credentialType;

    /**
     * The type comes before the number here, unlike the field order, so callers pass
     * credentialType third and credentialNumber fourth.
     */
    public TenantUserTelephoneCredentialDto(String id, String telephone, CredentialType credentialType, String credentialNumber) {
        this.id = id;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
    }

    public String getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }
}

/*
 * Carries an organization's details together with three contact people: the administrator, the
 * general manager and the deputy general manager. Each contact is a nested ContactDto holding a
 * name, a telephone and a credential. The inherited organization fields go to the parent
 * constructor, and the contacts are set afterwards through their setters. The static create method
 * only forwards its arguments to the full constructor.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Date;

/**
 * With callSuper set to false, the generated equals and hashCode compare only the three contact
 * fields. Two instances with different inherited ids or names but equal contacts are therefore
 * equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class OrganizationDetailDto extends OrganizationDto {

    private ContactDto administrator;

    /**
     * 总经理
     */
    private ContactDto generalManager;

    /**
     * 副总经理
     */
    private ContactDto deputyGeneralManager;

    /**
     * Fills only the id, name and credit code; all three contacts stay null until set.
     */
    public OrganizationDetailDto(final String id, final String name, final String unifySocialCreditCode) {
        super(id, name, unifySocialCreditCode);
    }

    public OrganizationDetailDto(final String id,
                                  final String code, final String name,
                                  final LocationValueType placeOfRegister, final LocationValueType placeOfBusiness,
                                  final String industryCode, final String institutionalCode,
                                  final String logoPath, final String sysName,
                                  final String description, final Double longitude, final Double latitude,
                                  final Date createdTime, final Date lastUpdatedTime,
                                  final String unifySocialCreditCode,
                                  final String unifySocialCreditCodeFile,
                                  final ContactDto administrator,
                                  final ContactDto generalManager,
                                  final ContactDto deputyGeneralManager,
                                  final String lonLatJson) {
        // Argument order must match the parent constructor exactly: lonLatJson comes last there,
        // right after the credit code file, even though here the three contacts sit between them.
        super(id, code, name,
                placeOfRegister, placeOfBusiness,
                industryCode, institutionalCode, logoPath,
                sysName, description, longitude, latitude, createdTime, lastUpdatedTime,
                unifySocialCreditCode, unifySocialCreditCodeFile,
                lonLatJson);
        // The contact objects are stored as given, not copied, so later changes to a passed
        // ContactDto show through this instance; passing null leaves that contact unset.
        this.setAdministrator(administrator);
        this.setGeneralManager(generalManager);
        this.setDeputyGeneralManager(deputyGeneralManager);
    }

    public static OrganizationDetailDto create(
            final String id, final String code, final String name,
            final LocationValueType placeOfRegister,
            final LocationValueType placeOfBusiness,
            final String industryCode, final String institutionalCode,
            final String logoPath, final String sysName, final String description,
            final Double longitude, final Double latitude,
            final Date createdTime, final Date lastUpdatedTime,
            final String unifySocialCreditCode,
            final String unifySocialCreditCodeFile,
            final ContactDto administrator,
            final ContactDto generalManager,
            final ContactDto deputyGeneralManager,
            final String lonLatJson) {
        // Takes the same arguments in the same order as the full constructor, and each call yields
        // a new instance.
        final OrganizationDetailDto organizationDto = new OrganizationDetailDto(
                id, code,
                name, placeOfRegister,
                placeOfBusiness, industryCode,
                institutionalCode, logoPath,
                sysName, description, longitude,
                latitude, createdTime, lastUpdatedTime,
                unifySocialCreditCode, unifySocialCreditCodeFile,
                administrator, generalManager, deputyGeneralManager, lonLatJson);
        return organizationDto;
    }


    /**
     * Lombok only adds methods that are absent, so here it supplies toString, equals and hashCode,
     * while the hand-written accessors below are used as they stand.
     */
    @Data
    public static class ContactDto implements Serializable {
        private String name;

        private String telephone;

        /**
         * Holds the kind of credential, with credentialNumber holding its number; nothing here
         * checks that the two agree or that either is set.
         */
        private CredentialType credentialType;

        private String credentialNumber;

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public CredentialType getCredentialType() {
            return credentialType;
        }

        public String getCredentialNumber() {
            return credentialNumber;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public void setTelephone(final String telephone) {
            this.telephone = telephone;
        }

        public void setCredentialType(final CredentialType credentialType) {
            this.credentialType = credentialType;
        }

        public void setCredentialNumber(final String credentialNumber) {
            this.credentialNumber = credentialNumber;
        }
    }
}

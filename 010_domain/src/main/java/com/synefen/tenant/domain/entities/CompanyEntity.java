/*
 * JPA entity for a company's registration, legal-person, security-service-permit and capital
 * details, stored in tenant_companies. Lombok getters are public and setters are protected.
 * Outside code therefore changes a company only through the package-private create, changeBasic
 * and change methods, which the owning organization calls. change writes every detail field and
 * then hands name, telephone and admin contact to changeBasic. changeBasic is the single place
 * that stamps lastUpdatedTime.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.enums.CredentialType;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 企业资料(统一社会信用代码、法人、保安服务许可等); 编号与组织相同, 由组织(聚合根)维护
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_companies")
@Entity
public class CompanyEntity extends EntityAbstract {
    /**
     * Holds the organization's id as given to create, never a newly generated value, so a company
     * and its organization share the same key.
     */
    @Id
    @Column(length = 50)
    private String id;

    @Column(name = "name", length = 200)
    private String name;

    @Column(name = "telephone", length = 50)
    private String telephone;

    @Column(name = "economic_type", length = 100)
    private String economicType;

    @Column(name = "nature", length = 100)
    private String nature;

    @Column(name = "parent_name", length = 200)
    private String parentName;

    @Column(name = "parent_certificate_type", length = 50)
    private String parentCertificateType;

    @Column(name = "parent_certificate_number", length = 100)
    private String parentCertificateNumber;

    @Column(name = "parent_legal_person_name", length = 50)
    private String parentLegalPersonName;

    @Column(name = "parent_legal_person_telephone", length = 50)
    private String parentLegalPersonTelephone;

    @Column(name = "legal_person_name", length = 50)
    private String legalPersonName;

    @Column(name = "legal_person_telephone", length = 50)
    private String legalPersonTelephone;

    /**
     * Stored by ordinal, so reordering or inserting CredentialType constants changes how existing
     * rows are read back.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "legal_person_credential_type")
    private CredentialType legalPersonCredentialType;

    @Column(name = "legal_person_credential_number", length = 100)
    private String legalPersonCredentialNumber;

    @Column(name = "legal_person_nationality", length = 50)
    private String legalPersonNationality;

    @Column(name = "security_person_name", length = 50)
    private String securityPersonName;

    @Column(name = "security_person_telephone", length = 50)
    private String securityPersonTelephone;

    /**
     * Also stored by ordinal, so the same rule about constant order applies to this column.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "security_person_credential_type")
    private CredentialType securityPersonCredentialType;

    @Column(name = "security_person_credential_number", length = 100)
    private String securityPersonCredentialNumber;

    @Column(name = "registered_capital", length = 50)
    private String registeredCapital;

    @Column(name = "fixed_capital", length = 50)
    private String fixedCapital;

    @Column(name = "annual_sales_volume", length = 50)
    private String annualSalesVolume;

    @Column(name = "annual_profit_tax", length = 50)
    private String annualProfitTax;

    @Column(name = "certificate_type", length = 50)
    private String certificateType;

    /**
     * 统一社会信用代码
     */
    @Column(name = "unify_social_credit_code", length = 50)
    private String unifySocialCreditCode;

    /**
     * Holds a file reference string of up to 500 characters, not the file content.
     */
    @Column(name = "unify_social_credit_code_file", length = 500)
    private String unifySocialCreditCodeFile;

    @Column(name = "service_permit_number", length = 100)
    private String servicePermitNumber;

    @Column(name = "name_of_issuing_authority", length = 200)
    private String nameOfIssuingAuthority;

    @Column(name = "first_issue_service_permit", length = 50)
    private String firstIssueServicePermit;

    @Column(name = "service_permit_attachment", length = 500)
    private String servicePermitAttachment;

    @Column(name = "security_approval_number", length = 100)
    private String securityApprovalNumber;

    /**
     * Free text of up to 2000 characters, and the database rejects or truncates longer values
     * depending on its mode.
     */
    @Column(name = "service_scope_list", length = 2000)
    private String serviceScopeList;

    @Column(name = "security_preparedness_rating", length = 50)
    private String securityPreparednessRating;

    @Column(name = "security_armed_rating", length = 50)
    private String securityArmedRating;

    @Column(name = "security_safety_defense_rating", length = 50)
    private String securitySafetyDefenseRating;

    /**
     * Flag-like values here and in the similar "is..." fields are kept as free Strings of up to 50
     * characters. No boolean or enum check is applied.
     */
    @Column(name = "is_risk_assessment", length = 50)
    private String isRiskAssessment;

    @Column(name = "train_content", length = 2000)
    private String trainContent;

    /**
     * Uses a boxed Integer so an unknown head count can stay null instead of defaulting to 0.
     */
    @Column(name = "number_of_security_guards")
    private Integer numberOfSecurityGuards;

    @Column(name = "is_public_security_security", length = 50)
    private String isPublicSecuritySecurity;

    @Column(name = "is_property_enterprise", length = 50)
    private String isPropertyEnterprise;

    @Column(name = "nature_of_self_recruited_units", length = 200)
    private String natureOfSelfRecruitedUnits;

    @Column(name = "fax", length = 50)
    private String fax;

    @Column(name = "admin_user_name", length = 50)
    private String adminUserName;

    @Column(name = "admin_user_telephone", length = 50)
    private String adminUserTelephone;

    /**
     * Declared non-null, and the constructor fills it, so a new company can be saved without
     * setting it explicitly.
     */
    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    /**
     * Stays null until changeBasic runs, either directly or through change.
     */
    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * JPA also uses this protected constructor when loading a row. The timestamp it sets then gets
     * overwritten by the stored created_time.
     */
    protected CompanyEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Sets only the id. Every other column stays null until change or changeBasic is called.
     */
    static CompanyEntity create(String organizationId) {
        CompanyEntity company = new CompanyEntity();
        company.setId(organizationId);
        return company;
    }

    /**
     * 变更名称、电话及管理员
     */
    void changeBasic(String name, String telephone, String adminUserName, String adminUserTelephone) {
        this.setName(name);
        this.setTelephone(telephone);
        if (adminUserName != null) {
            this.setAdminUserName(adminUserName);
        }
        if (adminUserTelephone != null) {
            this.setAdminUserTelephone(adminUserTelephone);
        }
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Every detail field is assigned as given, so passing null clears that column. No value is
     * merged with the old one.
     */
    void change(String name, String telephone, String economicType, String nature,
                String parentName, String parentCertificateType, String parentCertificateNumber,
                String parentLegalPersonName, String parentLegalPersonTelephone,
                String legalPersonName, String legalPersonTelephone, CredentialType legalPersonCredentialType,
                String legalPersonCredentialNumber, String legalPersonNationality,
                String securityPersonName, String securityPersonTelephone,
                CredentialType securityPersonCredentialType, String securityPersonCredentialNumber,
                String registeredCapital, String fixedCapital, String annualSalesVolume, String annualProfitTax,
                String certificateType, String unifySocialCreditCode, String unifySocialCreditCodeFile,
                String servicePermitNumber, String nameOfIssuingAuthority, String firstIssueServicePermit,
                String servicePermitAttachment, String securityApprovalNumber, String serviceScopeList,
                String securityPreparednessRating, String securityArmedRating, String securitySafetyDefenseRating,
                String isRiskAssessment, String trainContent, Integer numberOfSecurityGuards,
                String isPublicSecuritySecurity, String isPropertyEnterprise, String natureOfSelfRecruitedUnits,
                String fax, String adminUserName, String adminUserTelephone) {
        this.setEconomicType(economicType);
        this.setNature(nature);
        this.setParentName(parentName);
        this.setParentCertificateType(parentCertificateType);
        this.setParentCertificateNumber(parentCertificateNumber);
        this.setParentLegalPersonName(parentLegalPersonName);
        this.setParentLegalPersonTelephone(parentLegalPersonTelephone);
        this.setLegalPersonName(legalPersonName);
        this.setLegalPersonTelephone(legalPersonTelephone);
        this.setLegalPersonCredentialType(legalPersonCredentialType);
        this.setLegalPersonCredentialNumber(legalPersonCredentialNumber);
        this.setLegalPersonNationality(legalPersonNationality);
        this.setSecurityPersonName(securityPersonName);
        this.setSecurityPersonTelephone(securityPersonTelephone);
        this.setSecurityPersonCredentialType(securityPersonCredentialType);
        this.setSecurityPersonCredentialNumber(securityPersonCredentialNumber);
        this.setRegisteredCapital(registeredCapital);
        this.setFixedCapital(fixedCapital);
        this.setAnnualSalesVolume(annualSalesVolume);
        this.setAnnualProfitTax(annualProfitTax);
        this.setCertificateType(certificateType);
        this.setUnifySocialCreditCode(unifySocialCreditCode);
        this.setUnifySocialCreditCodeFile(unifySocialCreditCodeFile);
        this.setServicePermitNumber(servicePermitNumber);
        this.setNameOfIssuingAuthority(nameOfIssuingAuthority);
        this.setFirstIssueServicePermit(firstIssueServicePermit);
        this.setServicePermitAttachment(servicePermitAttachment);
        this.setSecurityApprovalNumber(securityApprovalNumber);
        this.setServiceScopeList(serviceScopeList);
        this.setSecurityPreparednessRating(securityPreparednessRating);
        this.setSecurityArmedRating(securityArmedRating);
        this.setSecuritySafetyDefenseRating(securitySafetyDefenseRating);
        this.setIsRiskAssessment(isRiskAssessment);
        this.setTrainContent(trainContent);
        this.setNumberOfSecurityGuards(numberOfSecurityGuards);
        this.setIsPublicSecuritySecurity(isPublicSecuritySecurity);
        this.setIsPropertyEnterprise(isPropertyEnterprise);
        this.setNatureOfSelfRecruitedUnits(natureOfSelfRecruitedUnits);
        this.setFax(fax);
        // Runs last, so the admin-field null rule applies and lastUpdatedTime is stamped once per
        // change.
        this.changeBasic(name, telephone, adminUserName, adminUserTelephone);
    }
}

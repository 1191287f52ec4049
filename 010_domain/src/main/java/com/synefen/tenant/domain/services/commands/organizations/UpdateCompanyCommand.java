/*
 * Carries the editable profile of an organization and its company record: display data, map
 * position, legal person, security lead, permits and administrator contact. Fields are set through
 * Lombok setters. The class overrides no validation, so only the base-class checks run and any
 * field may stay null.
 */
package com.synefen.tenant.domain.services.commands.organizations;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import lombok.Getter;
import lombok.Setter;

/**
 * 修改组织及企业资料
 */
@Getter
@Setter
public class UpdateCompanyCommand extends CommandAbstract {
    private String id;
    private String sysName;
    private String description;
    private String logoPath;
    /**
     * Longitude and latitude are boxed, so null means no position was given rather than zero.
     */
    private Double longitude;
    private Double latitude;
    private String locationAddress;
    private String institutionalCode;
    private String industryDetailType;
    private String name;
    private String type;
    private String telephone;
    private String fax;
    /**
     * 经济类型 / 单位性质
     */
    private String economicType;
    private String nature;
    private LocationCommandItem placeOfRegister;
    private LocationCommandItem placeOfBusiness;
    /**
     * 监管地区编码
     */
    private String placeOfSupervise;
    private String superviseDepartId;
    private String superviseDepartName;
    /**
     * 上级单位
     */
    private String parentName;
    private String parentCertificateType;
    private String parentCertificateNumber;
    private String parentLegalPersonName;
    private String parentLegalPersonTelephone;
    /**
     * 法人
     */
    private String legalPersonName;
    private String legalPersonTelephone;
    private CredentialType legalPersonCredentialType;
    private String legalPersonCredentialNumber;
    private String legalPersonNationality;
    /**
     * 保安负责人
     */
    private String securityPersonName;
    private String securityPersonTelephone;
    private CredentialType securityPersonCredentialType;
    private String securityPersonCredentialNumber;
    /**
     * Capital, sales and tax amounts are strings, so no numeric format is enforced here.
     */
    private String registeredCapital;
    private String fixedCapital;
    private String annualSalesVolume;
    private String annualProfitTax;
    private String certificateType;
    private String unifySocialCreditCode;
    private String unifySocialCreditCodeFile;
    /**
     * 保安服务许可证
     */
    private String servicePermitNumber;
    private String nameOfIssuingAuthority;
    private String firstIssueServicePermit;
    private String servicePermitAttachment;
    private String securityApprovalNumber;
    private String serviceScopeList;
    private String securityPreparednessRating;
    private String securityArmedRating;
    private String securitySafetyDefenseRating;
    /**
     * This and the other is-prefixed fields are strings, not booleans, so any text is accepted.
     */
    private String isRiskAssessment;
    private String trainContent;
    /**
     * A boxed count with no range check; null and negative values both pass.
     */
    private Integer numberOfSecurityGuards;
    private String isPublicSecuritySecurity;
    private String isPropertyEnterprise;
    private String natureOfSelfRecruitedUnits;
    /**
     * 管理员
     */
    private String adminUserName;
    private String adminUserTelephone;
}

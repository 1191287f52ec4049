/*
 * Collects a company registration together with its first administrator's contact, filled through
 * Lombok setters rather than a constructor. validate checks the company name, the industry, the
 * supervising district and then the administrator, in that order, throwing ArgumentTenantException
 * at the first failure. Every other field, such as the share, invitation and extension data, is
 * optional.
 */
package com.synefen.tenant.domain.services.commands.organizations;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.validations.TelephoneValidator;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import lombok.Getter;
import lombok.Setter;

import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * 企业注册(管理员同时开户)
 */
@Getter
@Setter
public class RegisterCompanyCommand extends CommandAbstract {
    private String name;
    private String industryCode;
    private String industryDetailType;
    private String institutionalCode;
    private String type;
    private String telephone;
    private LocationCommandItem placeOfRegister;
    private LocationCommandItem placeOfBusiness;
    /**
     * 监管地(区县编码即监管地区)
     */
    private LocationCommandItem placeOfSupervise;
    private String superviseDepartId;
    private String superviseDepartName;
    /**
     * 经分享链接注册时的分享组织及分享人
     */
    private String shareOrganizationId;
    private String shareOrganizationName;
    private String shareEmployeeId;
    private String shareEmployeeName;
    /**
     * 邀请注册的邀请码
     */
    private String invitationCode;
    /**
     * Required by validate; a null administrator throws before any of its fields are read.
     */
    private ContactCommandItem administrator;
    /**
     * 注册表单的扩展项
     */
    private Map<String, String> dynamic;
    /**
     * validate does not read this map or dynamic, so both may be null.
     */
    private Map<String, Object> dynamicFields;

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getName())) {
            throw new ArgumentTenantException("企业名称不能为空");
        }
        if (!StringUtils.hasLength(this.getIndustryCode())) {
            throw new ArgumentTenantException("行业类型不能为空");
        }
        // The short-circuit order matters: the location, then its district, then the district code
        // are tested in turn. A missing level at any point throws the same message instead of a
        // NullPointerException.
        if (this.getPlaceOfSupervise() == null || this.getPlaceOfSupervise().getDistrict() == null
                || !StringUtils.hasLength(this.getPlaceOfSupervise().getDistrict().getCode())) {
            throw new ArgumentTenantException("监管地区不能为空");
        }
        ContactCommandItem admin = this.getAdministrator();
        if (admin == null) {
            throw new ArgumentTenantException("管理员信息不能为空");
        }
        if (!StringUtils.hasLength(admin.getName())) {
            throw new ArgumentTenantException("管理员姓名不能为空");
        }
        // The emptiness test runs first, so TelephoneValidator is only reached with a non-empty
        // number.
        if (!StringUtils.hasLength(admin.getTelephone()) || !TelephoneValidator.checkIsValid(admin.getTelephone())) {
            throw new ArgumentTenantException("管理员手机号码格式不正确");
        }
        // Both parts are needed, so a type without a number, or a number without a type, is
        // refused. Nationality is never checked.
        if (admin.getCredentialType() == null || !StringUtils.hasLength(admin.getCredentialNumber())) {
            throw new ArgumentTenantException("管理员证件信息不能为空");
        }
    }

    /**
     * 联系人(管理员)
     */
    @Getter
    @Setter
    public static class ContactCommandItem {
        private String name;
        private String telephone;
        private CredentialType credentialType;
        private String credentialNumber;
        /**
         * 国籍
         */
        private String nationality;
    }
}

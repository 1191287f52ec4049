/*
 * Carries the input for creating an employee in an organization and checks it before use. The
 * constructor and the static create factory copy their arguments into fields, except that the
 * credential type and number are combined into one CredentialModel. validate(boolean,
 * TenantUserConfig) runs the base-class checks and then a fixed series of field checks. Each check
 * throws ArgumentTenantException with a user-facing message, so only the first failure is
 * reported. hiredDate is the only field with a setter, so it can still be replaced after
 * construction and before validation.
 */
package com.synefen.tenant.domain.services.commands;

import cn.hutool.core.util.PhoneUtil;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.AbnormalPersonnelEmployeeType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.Infrastructures.models.CredentialModel;
import com.synefen.Infrastructures.utils.DateUtil;
import com.synefen.Infrastructures.validations.Credential;
import com.synefen.Infrastructures.validations.TelephoneValidator;
import com.synefen.tenant.domain.configs.TenantUserConfig;

import java.util.Date;

import javax.persistence.Embedded;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.springframework.util.StringUtils;

public class CreateEmployeeRequestCommand extends CommandAbstract {
    @NotEmpty
    private final String name;
    @NotEmpty
    private final String telephone;
    @NotEmpty
    private final String departId;
    @NotNull
    private final OccupationType occupationType;
    private final String position;
    @NotNull
    private Date hiredDate;
    /**
     * Built from the credentialType and credentialNumber constructor arguments rather than passed
     * in whole; validate dereferences it only after its own null check.
     */
    @Credential
    private CredentialModel credential;
    private final String organizationId;
    private String areaCode;
    private String password;

    @Embedded
    private final OperatorValueType operator;
    private final AbnormalPersonnelEmployeeType abnormalPersonnelEmployeeType;

    public CreateEmployeeRequestCommand(
        String organizationId,
        String name,
        String telephone,
        String password,
        String departId,
        OccupationType occupationType,
        String position,
        Date hiredDate,
        CredentialType credentialType,
        String credentialNumber,
        OperatorValueType operator,
        AbnormalPersonnelEmployeeType abnormalPersonnelEmployeeType) {
        this.name = name;
        this.telephone = telephone;
        this.departId = departId;
        this.password = password;
        this.occupationType = occupationType;
        this.position = position;
        this.hiredDate = hiredDate;
        // Type and number are kept together in one model, and validate later checks each part
        // separately through getType and getNumber.
        this.credential = CredentialModel.create(credentialType, credentialNumber);
        this.organizationId = organizationId;
        this.operator = operator;
        this.abnormalPersonnelEmployeeType = abnormalPersonnelEmployeeType;
    }

    /**
     * isRequiredPhoneAsLoginName and tenantUserConfig change which telephone and hire-date rules
     * apply. A null tenantUserConfig turns off the same-day hire rule.
     */
    public void validate(boolean isRequiredPhoneAsLoginName, TenantUserConfig tenantUserConfig) {
        // The inherited checks run before any field check here, so their failures take precedence.
        super.validate();
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        if (!StringUtils.hasLength(this.getDepartId())) {
            throw new ArgumentTenantException("所属部门不能为空");
        }
        if (!StringUtils.hasLength(this.getName())) {
            throw new ArgumentTenantException("姓名不能为空");
        }
        if (!StringUtils.hasLength(this.getTelephone())) {
            throw new ArgumentTenantException("手机号码不能为空");
        }
        // Hutool's PhoneUtil accepts either a mobile number (isPhone) or a landline number
        // (isTel), so either format passes this first format check.
        if (!PhoneUtil.isPhone(this.getTelephone()) && !PhoneUtil.isTel(this.getTelephone())) {
            throw new ArgumentTenantException("手机号码格式不正确");
        }

        // This check has to come before the two below, which call methods on the credential.
        if (this.getCredential() == null) {
            throw new ArgumentTenantException("证件信息不能为空");
        }

        if (!StringUtils.hasLength(this.getCredential().getNumber())) {
            throw new ArgumentTenantException("证件号码不能为空");
        }

        if (this.getCredential().getType() == null) {
            throw new ArgumentTenantException("证件类型不能为空");
        }

        // The stricter TelephoneValidator rule applies only when the phone is not the login name
        // and the occupation is not Police. A null occupationType is not Police, so the telephone
        // is checked here before the missing-occupation error below is reached.
        if (!isRequiredPhoneAsLoginName && this.getOccupationType() != OccupationType.Police) {
            if (!TelephoneValidator.checkIsValid(this.getTelephone())) {
                throw new ArgumentTenantException("手机号码格式不正确");
            }
        }
        if (this.getOccupationType() == null) {
            throw new ArgumentTenantException("职业类型不能为空");
        }
        if (this.getHiredDate() == null) {
            throw new ArgumentTenantException("入职日期不能为空");
        }

        // Only the two short-date strings are compared, so any part of the time that the short
        // format drops is ignored. A hire date earlier in the current day passes, while one from
        // any other day fails.
        if (tenantUserConfig != null && tenantUserConfig.isHiredDateMustBeToday()) {
            if (!DateUtil.format2ShortDate().equals(DateUtil.format2ShortDate(this.getHiredDate()))) {
                throw new ArgumentTenantException("入职日期必须是当天");
            }
        }
    }

    /**
     * A factory with the same arguments as the constructor; hiredTime becomes the hiredDate field.
     */
    public static CreateEmployeeRequestCommand create(String organizationId,
                                                      String name,
                                                      String telephone,
                                                      String password,
                                                      String departId,
                                                      OccupationType occupationType,
                                                      String position,
                                                      Date hiredTime,
                                                      CredentialType credentialType,
                                                      String credentialNumber,
                                                      OperatorValueType operator,
                                                      AbnormalPersonnelEmployeeType abnormalPersonnelEmployeeType) {
        return new CreateEmployeeRequestCommand(organizationId,
            name,
            telephone,
            password,
            departId,
            occupationType,
            position,
            hiredTime,
            credentialType,
            credentialNumber,
            operator,
            abnormalPersonnelEmployeeType);
    }

    /**
     * The only mutator, so every other field keeps its constructor value.
     */
    public void setHiredDate(Date hiredDate) {
        this.hiredDate = hiredDate;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDepartId() {
        return departId;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public String getPosition() {
        return position;
    }

    public Date getHiredDate() {
        return hiredDate;
    }

    public CredentialModel getCredential() {
        return credential;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPassword() {
        return password;
    }

    public OperatorValueType getOperator() {
        return operator;
    }

    public AbnormalPersonnelEmployeeType getAbnormalPersonnelEmployeeType() {
        return abnormalPersonnelEmployeeType;
    }
}

/*
 * Occupation kinds in which only SecurityGuard overrides validate. It checks the ID card, a
 * minimum age and a maximum age that depends on the region. The region comes from the province
 * prefix of the area code, tested through AuthUtil. Beijing uses RetirementAgeUtil's statutory
 * retirement date, while Hunan, Ningxia and Shanxi use fixed age caps by gender.
 */
package com.synefen.Infrastructures.enums;

import cn.hutool.core.util.IdcardUtil;

import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.Infrastructures.utils.RetirementAgeUtil;
import com.synefen.Infrastructures.validations.DateValidator;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Date;

/**
 * 职业类型(序号即库中的值: 0一般从业人员, 1保安员, 2警员)
 */
public enum OccupationType {
    Normal,
    SecurityGuard {
        /**
         * 保安员: 须为身份证; 年满18岁; 按备案地区的年龄上限(北京按法定退休年龄); 机构类型编码以02开头的不限年龄
         */
        @Override
        public void validate(CredentialType credentialType, String credentialNumber, String areaCode, String institutionalCode) {
            if (credentialType != CredentialType.IdCard) {
                throw new ArgumentTenantException("保安员必须上传身份证信息");
            }
            if (credentialNumber == null || credentialNumber.isEmpty()) {
                throw new ArgumentTenantException("身份证号不能为空");
            }
            if (!IdcardUtil.isValidCard(credentialNumber)) {
                throw new ArgumentTenantException(String.format("身份证号(%s)格式不正确", credentialNumber));
            }
            // Institution codes starting with 02 skip both age checks, but only after the ID
            // number has passed the type and format checks above.
            if (institutionalCode != null && institutionalCode.startsWith("02")) {
                return;
            }
            // Today truncated to the start of the day, so the age comparisons work on whole dates.
            Date today = cn.hutool.core.date.DateUtil.beginOfDay(new Date());
            Date birthDate = IdcardUtil.getBirthDate(credentialNumber);
            // Someone who turns 18 tomorrow has birth+18 after today and is refused; on the 18th
            // birthday the two dates are equal, so the check passes.
            if (DateValidator.dateAddYear(birthDate, 18).after(today)) {
                throw new ArgumentTenantException("保安员年龄必须大于等于18岁");
            }
            boolean female = IdcardUtil.getGenderByIdCard(credentialNumber) == 0;
            if (AuthUtil.isBeijingCompany(areaCode)) {
                if (RetirementAgeUtil.isExceedRetirementAge(birthDate, female ? 50 : 60)) {
                    throw new ArgumentTenantException("根据最新人社部规定，该人员已超龄");
                }
                // Beijing returns here, so the provincial caps below never apply to it.
                return;
            }
            int maxAge;
            if (AuthUtil.isHunanCompany(areaCode)) {
                maxAge = 60;
            } else if (AuthUtil.isNingxiaCompany(areaCode)) {
                maxAge = female ? 55 : 60;
            } else if (AuthUtil.isShanxiCompany(areaCode)) {
                maxAge = female ? 58 : 63;
            } else {
                // Areas outside the four listed provinces have no upper age limit.
                return;
            }
            // With maxAge 60, birth+60 before today means the 60th birthday has passed; on that
            // birthday itself the dates are equal, so the check passes.
            if (DateValidator.dateAddYear(birthDate, maxAge).before(today)) {
                throw new ArgumentTenantException(String.format("入职%s保安员, 年龄必须小于等于%d岁", female ? "女" : "男", maxAge));
            }
        }
    },
    /**
     * Normal and Police keep the base validate, whose body is empty, so any credential passes for
     * them.
     */
    Police;

    /**
     * 按职业类型校验证件; 不符合时抛出 ArgumentTenantException
     *
     * @param areaCode          备案(监管)地区编码
     * @param institutionalCode 机构类型编码
     */
    public void validate(CredentialType credentialType, String credentialNumber, String areaCode, String institutionalCode) {
    }
}

/*
 * Implements the Credential constraint through a static validate method that other code can also
 * call directly; isValid unwraps the model's type and number and passes them on.
 */
package com.synefen.Infrastructures.validations;

import cn.hutool.core.util.IdcardUtil;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.models.CredentialModel;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 证件号码校验: 身份证按国家标准(含校验位)校验, 其他证件须不为空
 */
public class CredentialValidator implements ConstraintValidator<Credential, CredentialModel> {

    public static boolean validate(CredentialType credentialType, String number) {
        if (number == null || number.isBlank()) {
            return false;
        }
        if (credentialType == CredentialType.IdCard) {
            return IdcardUtil.isValidCard(number);
        }
        return true;
    }

    @Override
    public boolean isValid(CredentialModel credential, ConstraintValidatorContext context) {
        // A null model counts as valid, leaving null checks to @NotNull; a null type with a
        // non-blank number also passes.
        return credential == null || validate(credential.getType(), credential.getNumber());
    }
}

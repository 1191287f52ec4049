/*
 * Checks a mobile number with Hutool's PhoneUtil after testing for null, so null input returns
 * false.
 */
package com.synefen.Infrastructures.validations;

import cn.hutool.core.util.PhoneUtil;

/**
 * 手机号码校验
 */
public final class TelephoneValidator {

    private TelephoneValidator() {
    }

    /**
     * 是否为中国大陆手机号
     */
    public static boolean checkIsValid(String telephone) {
        return telephone != null && PhoneUtil.isMobile(telephone);
    }
}

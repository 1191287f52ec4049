/*
 * Declares three saves of a single-login user, from a code or from a ticket with name and
 * identifier, each returning a user DTO.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.dto.SingleLoginUserDto;

public interface NaturalSingleLoginService {

    SingleLoginUserDto saveLoginUser(String code);

    SingleLoginUserDto saveCommonLoginUser(String ticket, String realName, String number);

    SingleLoginUserDto saveLegalLoginUser(String ticket, String operName, String idCard);
}

package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.dto.SingleLoginUserDto;

/**
 * saveLoginUser declares a checked Exception, so every caller must catch or rethrow it.
 */
public interface SingleLoginService {

    /**
     * 单点登录用户入库
     *
     * @param code
     * @return
     * @throws Exception
     */
    SingleLoginUserDto saveLoginUser(String code) throws Exception;
}

package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.dtos.PaasUserDTO;

/**
 * getById takes a default value as well as the user id.
 */
public interface UserRepository {


    /**
     * 根据Id查询用户
     * @param id
     * @param defaultValue
     * @return
     */
    PaasUserDTO getById(String id, String defaultValue);

}

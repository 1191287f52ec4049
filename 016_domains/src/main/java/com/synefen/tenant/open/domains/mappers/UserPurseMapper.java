/*
 * Adds a points update to the generic BaseMapper CRUD on user purse entities.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.UserPurseEntity;
import com.synefen.tenant.open.domains.mappers.dtos.UserPurseUpdateDTO;

public interface UserPurseMapper extends BaseMapper<UserPurseEntity> {
    /**
     * Receives the purse id and its transactions together in one DTO, so a single call covers a
     * whole set of transactions.
     */
    void updatePoints(UserPurseUpdateDTO userPurseUpdate);
}

/*
 * Exam site room records are accessed solely through the inherited MyBatis-Plus CRUD methods.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdExamSiteRoomEntity;

public interface RdExamSiteRoomMapper extends BaseMapper<RdExamSiteRoomEntity> {
}

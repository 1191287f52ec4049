/*
 * Exam site records use only the inherited MyBatis-Plus BaseMapper CRUD operations.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdExamSiteEntity;

public interface RdExamSiteMapper extends BaseMapper<RdExamSiteEntity> {
}

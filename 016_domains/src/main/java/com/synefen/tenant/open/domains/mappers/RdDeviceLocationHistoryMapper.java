/*
 * Device location history rows are read and written only through the inherited MyBatis-Plus
 * generic CRUD methods.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdDeviceLocationHistoryEntity;

public interface RdDeviceLocationHistoryMapper extends BaseMapper<RdDeviceLocationHistoryEntity> {
}

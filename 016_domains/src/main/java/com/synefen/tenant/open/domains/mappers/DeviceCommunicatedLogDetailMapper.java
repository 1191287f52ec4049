package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 设备通讯信息明细 Mapper 接口
 * </p>
 */
@Component
public interface DeviceCommunicatedLogDetailMapper extends BaseMapper<DeviceCommunicatedLogDetailEntity> {

}

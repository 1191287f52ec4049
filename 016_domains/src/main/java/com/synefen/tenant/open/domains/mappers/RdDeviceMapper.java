package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdDeviceEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 门禁设备信息 Mapper 接口
 * </p>
 */
@Component
public interface RdDeviceMapper extends BaseMapper<RdDeviceEntity> {

}

package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.criterias.SponsorDispatchLogSearchCriteria;
import com.synefen.tenant.open.domains.dtos.SponsorDispatchLogDTO;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 设备通讯信息 Mapper 接口
 * </p>
 */
@Component
public interface DeviceCommunicatedLogMapper extends BaseMapper<DeviceCommunicatedLogEntity> {
    /**
     * 获取发起调度日志
     * @param criteria 查询条件
     * @return 日志集合
     */
    Collection<SponsorDispatchLogDTO> searchSponsorDispatch(SponsorDispatchLogSearchCriteria criteria);
}

package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 安保站信息 Mapper 接口
 * </p>
 */
@Component
public interface RdSecurityStationMapper extends BaseMapper<RdSecurityStationEntity> {
    /**
     * 同步安保站安保人员统计
     *
     * @param ids 安保站编号集合
     */
    void updateCountOfSecurityMen(Collection<String> ids);
}

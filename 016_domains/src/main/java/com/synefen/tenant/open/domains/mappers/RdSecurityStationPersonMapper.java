package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.dtos.SecurityStationCountDTO;
import com.synefen.tenant.open.domains.dtos.SecurityStationSuperviseDTO;
import com.synefen.tenant.open.domains.entities.RdSecurityStationPersonEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 安保站人员关联 Mapper 接口
 * </p>
 */
@Component
public interface RdSecurityStationPersonMapper extends BaseMapper<RdSecurityStationPersonEntity> {

    /**
     * 根据安保站编号统计安保人员数
     *
     * @param ids 安保站编号
     * @return 统计数目
     */
    Collection<SecurityStationCountDTO> countByStationIds(Collection<String> ids);

    /**
     * 根据人员编号返回该人所绑定的所有安保站
     *
     * @param rdEmployeeIds 人员编号
     * @return 安保站绑定
     */
    Collection<SecurityStationSuperviseDTO> getAllValidSecurityStationsByEmployeeIds(Collection<String> rdEmployeeIds);

    /**
     * 刷新人员所属的安保站
     *
     * @param rdEmployeeIds 人员编号
     */
    void refreshEmployeeStationByEmployeeIds(Collection<String> rdEmployeeIds);
}

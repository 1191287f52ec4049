package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.dtos.UpdateEmployeeLocationDTO;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 人员信息 Mapper 接口
 * </p>
 */
@Component
public interface RdEmployeeMapper extends BaseMapper<RdEmployeeEntity> {
    /**
     * 重置人员过期的安保站
     *
     * @param employeeIds 人员编号
     */
    void resetExpiredStationIdByIds(Collection<String> employeeIds);

    /**
     * 批量更新人员位置和追踪时间
     *
     * @param employees 人员信息
     */
    void batchUpdateLocations(Collection<UpdateEmployeeLocationDTO> employees);
}

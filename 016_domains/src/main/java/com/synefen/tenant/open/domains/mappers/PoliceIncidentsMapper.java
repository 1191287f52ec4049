package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentRegionReportCriteria;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentPendingStatisticsDTO;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentRegionReportDTO;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentsSosUpdateDTO;
import com.synefen.tenant.open.domains.entities.PoliceIncidentsEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 出警记录 Mapper 接口
 * </p>
 */
@Component
public interface PoliceIncidentsMapper extends BaseMapper<PoliceIncidentsEntity> {
    /**
     * 更新SOS状态
     * @param updateDto 更新条件
     */
    void updateSsoStatus(PoliceIncidentsSosUpdateDTO updateDto);

    /**
     * 获取出警记录各类型待处理总数
     * @param reportSpaIds 报告编号
     * @return 统计数据
     */
    Collection<PoliceIncidentPendingStatisticsDTO> getPendingTotal(Collection<String> reportSpaIds);

    /**
     * 根据条件获取报表数据
     *
     * @param criteria 查询条件
     * @return 查询结果
     */
    Collection<PoliceIncidentRegionReportDTO> getReport(PoliceIncidentRegionReportCriteria criteria);
}

package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.CreatePoliceIncidentsRequest;
import com.synefen.tenant.open.jdks.requests.CreateSosRequest;
import com.synefen.tenant.open.jdks.requests.CreateSpecialSosRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentGetPendingRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentRegionReportRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentStatisticsRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentsSearchRequest;
import com.synefen.tenant.open.jdks.requests.UpdatePoliceIncidentsInfoRequest;
import com.synefen.tenant.open.jdks.requests.UpdatePoliceIncidentsRequest;
import com.synefen.tenant.open.jdks.requests.UpdateSosPoliceIncidentStatusRequest;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentOverviewResponse;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentRegionReportResponse;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentsLevelCountResponse;

import java.util.Collection;

/**
 * 警情
 */
public interface PoliceIncidentsRpcProvider {

    /**
     * 手机端警情 上报
     *
     * @param createRequest {@link CreatePoliceIncidentsRequest}
     */
    void create(CreatePoliceIncidentsRequest createRequest);

    /**
     * 后台警情上报
     *
     * @param updateRequest {@link UpdatePoliceIncidentsRequest}
     */
    void update(UpdatePoliceIncidentsRequest updateRequest);

    /**
     * 编辑警情信息
     *
     * @param updateRequest UpdatePoliceIncidentsInfoRequest
     */
    void updateInfo(UpdatePoliceIncidentsInfoRequest updateRequest);

    /**
     * 更新警情状态
     *
     * @param id 警情ID
     */
    void updateStatus(Long id);

    /**
     * 紧急警情上报到PAAS平台
     *
     * @param createRequest CreateSosRequest
     */
    void create(CreateSosRequest createRequest);

    /**
     * 特殊任务警报紧急警情
     * @param createSosSpecialRequests {@link CreateSpecialSosRequest}s
     */
    void create(Collection<CreateSpecialSosRequest> createSosSpecialRequests);


    /**
     * 更新紧急警情上报到PAAS平台
     * @param updateStatusRequest UpdateSosPoliceIncidentStatusRequest
     */
    void update(UpdateSosPoliceIncidentStatusRequest updateStatusRequest);

    /**
     * 获取警情详情
     *
     * @param id 警情ID
     * @return PoliceIncidentOverviewResponse {@link PoliceIncidentOverviewResponse}
     */
    PoliceIncidentOverviewResponse get(Long id);

    /**
     * 数据分层获取详情
     * @param id 警情ID
     * @return {@link PoliceIncidentOverviewResponse}
     */
    PoliceIncidentOverviewResponse layerGet(Long id);

    /**
     * 获取所有的警情
     *
     * @param searchRequest searchRequest
     * @return EntityCollection
     */
    EntityCollection<PoliceIncidentOverviewResponse> search(PoliceIncidentsSearchRequest searchRequest);

    /**
     * 按等级获取所有待办警情
     *
     * @param pendingRequest pendingRequest
     * @return EntityCollection
     */
    EntityCollection<PoliceIncidentOverviewResponse> getPendingByLevel(PoliceIncidentGetPendingRequest pendingRequest);

    /**
     * 统计待办警情关注区域内不同等级的警情数量
     *
     * @param statisticsRequest statisticsRequest
     * @return PoliceIncidentsLevelCountResponse
     */
    PoliceIncidentsLevelCountResponse getPendingTotal(PoliceIncidentStatisticsRequest statisticsRequest);

    /**
     * 删除警情
     *
     * @param id 警情ID
     */
    void delete(Long id);

    /**
     * 区域警情统计分析
     *
     * @param reportRequest PoliceIncidentRegionReportRequest
     * @return response
     */
    Collection<PoliceIncidentRegionReportResponse> getReport(final PoliceIncidentRegionReportRequest reportRequest);

}

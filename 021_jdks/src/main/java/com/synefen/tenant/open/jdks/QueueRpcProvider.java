package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.CreateSosPoliceIncidentQueueRequest;
import com.synefen.tenant.open.jdks.requests.SyncUpdateGeoRequest;
import com.synefen.tenant.open.jdks.requests.TencentQueueCallbackRequest;

/**
 * Entry points for queued work: syncing updated coordinates to Redis, dispatching SOS incidents,
 * and handling the callback queue request. None of them returns a result.
 */
public interface QueueRpcProvider {

    /**
     * 同步更新GEO 数据到Redis中
     *
     * @param syncRequest {@link SyncUpdateGeoRequest}
     */
    void syncUpdatedLonLat(SyncUpdateGeoRequest syncRequest);

    /**
     * 警情派遣队列
     *
     * @param request CreateSosPoliceIncidentQueueRequest
     */
    void dispatch(CreateSosPoliceIncidentQueueRequest request);

    /**
     * 腾讯回调 监听
     * @param request TencentQueueCallbackRequest
     */
    void dispatchTencentCallback(TencentQueueCallbackRequest request);
}

package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.AnalyticsLogCreateRequest;

/**
 * 数据统计
 */
public interface AnalyticsLogRpcProvider {

    /**
     * 创建
     *
     * @param createRequest {@link AnalyticsLogCreateRequest}
     */
    void create(AnalyticsLogCreateRequest createRequest);
}

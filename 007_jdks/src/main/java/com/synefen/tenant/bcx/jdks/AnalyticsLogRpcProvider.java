/*
 * Contract for submitting a batch of user operation records in one call.
 */
package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.jdks.requests.AnalyticsLogCreateRequest;

public interface AnalyticsLogRpcProvider {

    /**
     * 批量创建用户操作记录
     *
     * @param request 用户操作记录集合
     */
    void create(AnalyticsLogCreateRequest request);
}

package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.DailyBillWriteRequest;

/**
 * 日账单
 */
public interface DailyBillRpcProvider {

    /**
     * 日账单 生成服务
     *
     * @param request {@link DailyBillWriteRequest}
     */
    void billGenerated(DailyBillWriteRequest request);

}

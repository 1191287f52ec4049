package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.MonthlyBillWriteRequest;

/**
 * 账单 RPC 接口
 */
public interface MonthlyBillRpcProvider {

    /**
     * 账单 生成
     *
     * @param writeRequest {@link MonthlyBillWriteRequest}
     */
    void billsGenerate(MonthlyBillWriteRequest writeRequest);
}

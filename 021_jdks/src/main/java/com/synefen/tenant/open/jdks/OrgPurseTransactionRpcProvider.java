/*
 * Declares one remote operation that deducts organization points by charging the bills carried in
 * a single request object.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.OrgPurseTransactionBillRequest;

public interface OrgPurseTransactionRpcProvider {
    /**
     * 扣除积分
     * @param request {@link OrgPurseTransactionBillRequest }
     */
    void chargeBills(OrgPurseTransactionBillRequest request);
}

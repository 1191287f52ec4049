/*
 * Declares two void calls: create takes a callback request and execute takes a calculate request.
 * Neither returns a result, so their effects show only as side effects.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.TencentCalculateCallLogRequest;
import com.synefen.tenant.open.jdks.requests.TencentCallbackRequest;

public interface TencentCallbackLogRpcProvider {
    void create(TencentCallbackRequest request);

    void execute(TencentCalculateCallLogRequest request);
}

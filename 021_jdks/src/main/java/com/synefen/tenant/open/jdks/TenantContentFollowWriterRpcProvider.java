/*
 * Declares a single void patch call, so the request object must carry everything the change needs.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.DispatchContentFollowRequest;

public interface TenantContentFollowWriterRpcProvider {
    /**
     * 更新 关联内容。
     *
     * @param request
     */
    void doPatch(DispatchContentFollowRequest request);
}

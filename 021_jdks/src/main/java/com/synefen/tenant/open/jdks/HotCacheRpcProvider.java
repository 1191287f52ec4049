package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.HotCacheRequest;

/**
 * Refreshes hot cache entries as described by a HotCacheRequest and returns nothing.
 */
public interface HotCacheRpcProvider {
    /**
     * 刷新热点缓存
     *
     * @param request {@link HotCacheRequest}
     */
    void refresh(HotCacheRequest request);
}

/*
 * Declares a void sync call taking one wrapper request, and a lookup of string ids.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.infrastructures.enums.ContentType;
import com.synefen.tenant.open.jdks.requests.SyncParameterWrapperRequest;

import java.util.Collection;

public interface RdSyncRpcWriterProvider {
    void sync(SyncParameterWrapperRequest request);

    /**
     * Returns string ids for one content type, narrowed by the two int arguments tenantIndex and
     * tenantTotal.
     */
    Collection<String> getRelativeIds(ContentType type, int tenantIndex, int tenantTotal);
}

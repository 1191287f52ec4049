package com.synefen.tenant.open.jdks;

import java.util.Collection;

/**
 * Refreshes exam sites into Redis by ID and returns how many were refreshed.
 */
public interface ExamSiteWriterRpcProvider {
    /**
     * 考点刷新到Redis
     *
     * @param ids 考点ID
     * @return 刷新数目
     */
    int flush2Redis(Collection<String> ids);
}

package com.synefen.tenant.open.jdks;

import java.util.Collection;

/**
 * Refreshes exam rooms into Redis by ID and returns the refreshed count.
 */
public interface ExamRoomRpcProvider {
    /**
     * 考试室刷新到Redis
     *
     * @param ids 考场ID
     * @return 刷新数目
     */
    int flush2Redis(Collection<String> ids);
}

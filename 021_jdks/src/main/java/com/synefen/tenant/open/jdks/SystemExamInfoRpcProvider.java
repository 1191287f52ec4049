package com.synefen.tenant.open.jdks;

import java.util.Collection;

/**
 * Has the same flush2Redis shape as SecurityStationWriterRpcProvider: String ids in, int out.
 */
public interface SystemExamInfoRpcProvider {
    /**
     * 缓存 考试信息
     * @param ids
     * @return
     */
    int flush2Redis(Collection<String> ids);
}

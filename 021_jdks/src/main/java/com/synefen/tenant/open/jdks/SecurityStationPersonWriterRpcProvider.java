package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.FlushStationPersonRequest;

/**
 * Station ids are Strings here, as in SecurityStationReaderRpcProvider, not the long ids used for
 * rail records.
 */
public interface SecurityStationPersonWriterRpcProvider {
    /**
     * 刷新 人员数量 通过管控台ID & 组织ID.
     *
     * @param request
     * @return
     */
    int flush2RedisByStationIds(FlushStationPersonRequest request);

    /**
     * 刷新 管控台 人员数量.
     *
     * @param id
     */
    void flush2DbRedis(String id);
}

package com.synefen.tenant.open.jdks;

import java.util.Collection;

/**
 * getInvalidStationIds takes an int, so its argument cannot be a String station id.
 */
public interface SecurityStationWriterRpcProvider {
    /**
     * 刷新 缓存.
     *
     * @param ids
     */
    int flush2Redis(Collection<String> ids);

    /**
     * 刷新 缓存 通过 数据库的最新值。
     *
     * @param id
     */
    void flush2DbRedis(String id);

    /***
     * 刷新 管控台缓存 有效性。
     * 获取 无效的管控台ID.
     * @param id
     * @return
     */
    Collection<String> getInvalidStationIds(int id);
}

/*
 * Asks for a cache to be warmed: category selects which kind of cached data, and ids lists the
 * keys to load for it.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * HotCacheRequest<br>
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class HotCacheRequest extends RequestAbstract {
    /**
     * 缓存类型
     */
    private CacheCategory category;

    public enum CacheCategory {
        Employee,
        Organization,
        Station,
        OrgPurse,
        DispatchDataSource
    }

    /**
     * 主键
     */
    private Collection<String> ids;

    /**
     * create<br>
     */
    public static HotCacheRequest create(CacheCategory category, Collection<String> ids) {
        // The ids collection is kept by reference, so a null or empty collection reaches the
        // receiver unchanged.
        HotCacheRequest rq = new HotCacheRequest();
        rq.setCategory(category);
        rq.setIds(ids);
        return rq;
    }
}

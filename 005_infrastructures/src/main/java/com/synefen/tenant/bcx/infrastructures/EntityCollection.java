/*
 * Holds one page of query results with its page size, an optional total count and an extra
 * key-value map; the static factories fill the fields, and getPageCount and endOfData derive
 * paging facts from them.
 */
package com.synefen.tenant.bcx.infrastructures;

import lombok.Data;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Data
public class EntityCollection<T> implements Serializable {
    private Collection<T> data;
    private Long totalCount;
    private int pageSize;
    private Map<String, Object> exMap = new HashMap<>();

    /**
     * 创建集合
     *
     * @param data
     * @param pageSize
     * @param totalCount
     * @param <T>
     * @return
     */
    public static <T> EntityCollection<T> create(Collection<T> data, int pageSize
            , Long totalCount) {
        EntityCollection ec = new EntityCollection<>();
        ec.setData(data);
        ec.setTotalCount(totalCount);
        ec.setPageSize(pageSize);
        return ec;
    }

    /**
     * 不设置总数初始化查询
     *
     * @param data
     * @param pageSize
     * @param <T>
     * @return
     */
    public static <T> EntityCollection<T> createForNoTotalCount(Collection<T> data, int pageSize) {
        EntityCollection ec = new EntityCollection<>();
        ec.setData(data);
        ec.setPageSize(pageSize);
        return ec;
    }

    /**
     * 获取页数
     *
     * @return
     */
    public int getPageCount() {
        // A zero page size or unset total, as from createForNoTotalCount, yields 0 and avoids
        // dividing by zero.
        if (getPageSize() == 0 || getTotalCount() == null) return 0;
        // Rounds up so a partial page counts: total 25, page size 10 gives 3.
        int pageCount = (int) Math.ceil(getTotalCount() * 1.0 / getPageSize());
        return pageCount;
    }

    public static EntityCollection EMPTY() {
        return create(Collections.EMPTY_LIST, 0, 0L);
    }

    /**
     * 是否为结束数据
     *
     * @return
     */
    public boolean endOfData() {
        // A short page means no more rows: 7 items at page size 10 gives true; a full final page
        // gives false.
        return getData().size() < getPageSize();
    }

    /**
     * 扩展Map信息
     *
     * @param key
     * @param value
     */
    public void addExMap(String key, Object value) {
        this.exMap.put(key, value);
    }
}

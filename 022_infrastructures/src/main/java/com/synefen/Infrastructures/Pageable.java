/*
 * Immutable page of results holding the page index and size, a total count and this page's items.
 * The static create method builds it.
 */
package com.synefen.Infrastructures;

import java.io.Serializable;
import java.util.Collection;

import lombok.Getter;

/**
 * 分页结果
 *
 * @param <T> 数据项
 */
@Getter
public class Pageable<T> implements Serializable {
    private final int pageIndex;
    private final int pageSize;
    /**
     * The client can derive the page count from this; for example, a totalCount of 45 with a
     * pageSize of 20 gives 3 pages.
     */
    private final int totalCount;
    private final Collection<T> data;

    protected Pageable(int pageIndex, int pageSize, int totalCount, Collection<T> data) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        // The collection is stored as given, without a copy, so later changes made by the caller
        // show through.
        this.data = data;
    }

    /**
     * Static factory that forwards to the protected constructor, which subclasses can still call
     * directly.
     */
    public static <T> Pageable<T> create(int pageIndex, int pageSize, int totalCount, Collection<T> data) {
        return new Pageable<>(pageIndex, pageSize, totalCount, data);
    }
}

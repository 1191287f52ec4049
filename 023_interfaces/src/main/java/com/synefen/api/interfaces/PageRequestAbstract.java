/*
 * Paging base whose getSkip turns a 1-based page into a row offset: page 3 with size 20 skips 40
 * rows, and page 0 or below gives 0.
 */
package com.synefen.api.interfaces;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页请求的基类
 */
@Data
public abstract class PageRequestAbstract implements Serializable {
    /**
     * 页码(从1开始)
     */
    private int pageIndex = 1;
    /**
     * 每页大小
     */
    private int pageSize = 20;

    /**
     * 跳过的行数
     */
    public int getSkip() {
        return Math.max(0, (pageIndex - 1) * pageSize);
    }
}

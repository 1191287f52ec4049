/*
 * Base for paged query criteria that keeps a one-based page index and size, derives the row offset
 * and says when paging should be skipped.
 */
package com.synefen.tenant.bcx.infrastructures.criterias;

import lombok.Data;

/**
 * Lombok generates the getters used here, and a setter only for forExport, since the other two
 * fields are final.
 */
@Data
public abstract class CriteriaAbstract {

    public int getSkip() {
        // Page 3 of size 20 skips 40 rows; page 0 or below gives a negative value, clamped to 0.
        int skip = (this.getPageIndex() - 1) * this.getPageSize();
        if (skip < 0) {
            skip = 0;
        }
        return skip;
    }

    /**
     * Using this as the page size makes ignorePage return true.
     */
    public static final int IGNORE_PAGE_FOR_SIZE = Integer.MAX_VALUE;

    ///region 变量(Variable declaration)

    /**
     * 页码
     */
    private final int pageIndex;

    /**
     * 每页大小
     */
    private final int pageSize;

    /**
     * 是否是导出数据
     */
    private boolean forExport;

    ///endregion

    /**
     * 构造方法
     *
     * @param pageIndex 页码
     * @param pageSize  每页大小
     */
    protected CriteriaAbstract(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * 构造方法
     */
    protected CriteriaAbstract() {
        // Defaults to the first page of 20 rows.
        this(1, 20);
    }


    /**
     * 方法描述: 是否忽略分页
     *
     * @return boolean
     */
    public boolean ignorePage() {
        // Export criteria skip paging whatever their page size.
        return this.getPageSize() == IGNORE_PAGE_FOR_SIZE || this.isForExport();
    }
}

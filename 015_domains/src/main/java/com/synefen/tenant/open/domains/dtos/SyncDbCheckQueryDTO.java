/*
 * Describes one page of synced-id reads for a content type. create clamps pageIndex to at least 1
 * and pageSize to at least 0.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.ContentType;
import lombok.Data;

import java.io.Serializable;

/**
 * 同步数据的核对: 按内容类型分页读取已同步数据的Id(按Id排序), 页码从1开始
 */
@Data
public class SyncDbCheckQueryDTO implements Serializable {
    private ContentType contentType;
    private int pageIndex;
    private int pageSize;

    public static SyncDbCheckQueryDTO create(ContentType contentType, int pageIndex, int pageSize) {
        SyncDbCheckQueryDTO query = new SyncDbCheckQueryDTO();
        query.setContentType(contentType);
        query.setPageIndex(Math.max(pageIndex, 1));
        query.setPageSize(Math.max(pageSize, 0));
        return query;
    }

    /**
     * Returns the number of rows to skip. With pageIndex 3 and pageSize 20 it is (3 - 1) * 20 =
     * 40.
     */
    public int getSkip() {
        return (pageIndex - 1) * pageSize;
    }
}

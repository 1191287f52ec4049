/*
 * Base for search requests that adds paging; by default a search gets page 1 with 10 rows.
 */
package com.synefen.tenant.bcx.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@Schema(name = "SearchRequestAbstract", description = "查询抽象类")
@EqualsAndHashCode(callSuper = false)
public abstract class SearchRequestAbstract extends RequestAbstract {

    @Schema(name = "pageIndex", title = "分页页码;第一页从1开始")
    private int pageIndex = 1;

    @Schema(name = "pageSize", title = "每页显示的数量")
    private int pageSize = 10;

    /**
     * It is a primitive flag, so it is false when the request omits it.
     */
    private boolean forExport;
}

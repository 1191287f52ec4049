package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * 查询抽象类
 *
 */
@Schema(name = "SearchRequestAbstract", description = "查询抽象类")
@Data
public abstract class SearchRequestAbstract extends RequestAbstract {

    /** 分页页码;第一页从1开始 */
    @Schema(name = "pageIndex", title = "分页页码;第一页从1开始")
    private int pageIndex = 1;

    /** 每页显示的数量 */
    @Schema(name = "pageSize", title = "每页显示的数量")
    private int pageSize = 10;

    /** 是否用于导出查询的数据 */
    private boolean forExport;
}

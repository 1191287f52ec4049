/*
 * Search request that picks a stored query configuration by its code. It carries the plain and
 * advance parameters for that query.
 */
package com.synefen.tenant.bcx.jdks.requests.commons;

import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用数据查询请求
 */
@Data
public class CommonDataSearchRequest extends SearchRequestAbstract {

    @Schema(name = "settingCode", title = "配置编码", requiredMode = Schema.RequiredMode.REQUIRED)
    private String settingCode;

    @Schema(name = "params", title = "普通参数", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Map<String, Object> params = new HashMap<>();

    /**
     * Each value is an expression naming a path to read. Both maps start empty rather than null.
     */
    @Schema(name = "advanceParams", title = "高级参数(取值表达式)", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Map<String, Object> advanceParams = new HashMap<>();
}

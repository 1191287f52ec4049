/*
 * Request to run an action of a given type on one data record of a page. It can carry extra values
 * keyed by name.
 */
package com.synefen.tenant.bcx.jdks.requests.pages;

import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;
import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Map;

/**
 * 页面数据执行操作请求
 */
@Data
public class PageDataActionRequest extends RequestAbstract {

    @Schema(name = "pageId", title = "页面Id", requiredMode = Schema.RequiredMode.REQUIRED)
    private String pageId;

    @Schema(name = "id", title = "数据Id", requiredMode = Schema.RequiredMode.REQUIRED)
    private String id;

    @Schema(name = "actionType", title = "操作类型", requiredMode = Schema.RequiredMode.REQUIRED)
    private DoActionType actionType;

    /**
     * No default is set, so items is null when omitted, unlike the maps in the common data search
     * request.
     */
    @Schema(name = "items", title = "操作附带的数据", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Map<String, Object> items;
}

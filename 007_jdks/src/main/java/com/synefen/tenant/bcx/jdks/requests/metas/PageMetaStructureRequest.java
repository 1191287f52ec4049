/*
 * Carries only a page's structure: the raw form-create JSON and the settings JSON, both as
 * unparsed strings, with Lombok generating the accessors.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * Neither field is marked required, so either one may arrive null.
 */
@Data
public class PageMetaStructureRequest extends RequestAbstract {
    /**
     * 表单的页面结构
     */
    @Schema(name = "formJson", title = "表单页面的结果", description = "原始form-create结构数据")
    private String formJson;

    /**
     * 页面的设置功能
     */
    @Schema(name = "settingJson", title = "页面的设置功能", description = "页面扩展;筛选过滤及列表展示功能;MetaPageStructureSettingSnapshot的结构")
    private String settingJson;
}

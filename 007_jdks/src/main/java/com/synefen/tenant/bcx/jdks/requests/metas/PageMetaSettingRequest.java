/*
 * Request body for a page designer system setting: name, identity, JSON configuration text, type,
 * applicability condition and enabled flag.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.infrastructures.enums.MetaPageSettingType;
import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

/**
 * 页面设计器系统配置 请求
 */
@Data
public class PageMetaSettingRequest extends RequestAbstract {

    @Schema(name = "name", title = "名称", requiredMode = RequiredMode.REQUIRED)
    private String name;

    @Schema(name = "identity", title = "标识", requiredMode = RequiredMode.REQUIRED)
    private String identity;

    /**
     * The raw JSON text is kept as a string, not parsed into an object.
     */
    @Schema(name = "jsonConfig", title = "配置内容(json)", requiredMode = RequiredMode.REQUIRED)
    private String jsonConfig;

    @Schema(name = "note", title = "备注", requiredMode = RequiredMode.NOT_REQUIRED)
    private String note;

    @Schema(name = "settingType", title = "配置类型", description = "Variables/Fields/Classes/Events/Settings", requiredMode = RequiredMode.REQUIRED)
    private MetaPageSettingType settingType;

    @Schema(name = "condition", title = "适用条件", requiredMode = RequiredMode.NOT_REQUIRED)
    private String condition;

    /**
     * A primitive boolean, so an omitted value means false and the setting stays disabled unless
     * true is sent.
     */
    @Schema(name = "enabled", title = "是否启用", requiredMode = RequiredMode.NOT_REQUIRED, defaultValue = "false")
    private boolean enabled;
}

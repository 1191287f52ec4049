/*
 * Returns a page's form structure as raw form-create JSON, together with its settings JSON and the
 * structure version it belongs to.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
@Schema(name = "PageFormDataResponse", title = "页面结构")
public class PageFormDataResponse extends ResponseAbstract {
    @Schema(name = "pageId", title = "页面Id")
    private String pageId;
    /**
     * A primitive long, so an unset version is sent as 0 rather than null.
     */
    @Schema(name = "version", title = "结构版本")
    private long version;
    @Schema(name = "formJson", title = "表单页面的结构", description = "原始form-create结构数据")
    private String formJson;
    @Schema(name = "settingJson", title = "页面的设置功能", description = "MetaPageStructureSettingSnapshot的结构")
    private String settingJson;
}

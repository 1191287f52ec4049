/*
 * Carries page metadata sent by a client: the owning module, name, page and business type, the
 * JSON structure and settings, table name, two feature flags and an optional time window. Lombok's
 * @Data generates the accessors, and the @Schema annotations only document the fields in the
 * OpenAPI description. The two boolean flags are primitives, so an omitted flag reads as false,
 * which matches their documented default.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

/**
 * 页面元数据请求实体
 */
@Data
public class PageMetaRequest extends RequestAbstract {
    /**
     * 模块Id
     */
    @Schema(name = "moduleId", title = "模块Id", requiredMode = Schema.RequiredMode.REQUIRED)
    private String moduleId;

    /**
     * Marked required in the API schema, but nothing in this class enforces it, so a missing name
     * simply stays null.
     */
    @Schema(name = "name", title = "表单名称", requiredMode = Schema.RequiredMode.REQUIRED)
    private String name;

    /**
     * 备注
     */
    @Schema(name = "note", title = "备注", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String note;

    /**
     * 结构
     */
    @Schema(name = "formJson", title = "结构", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String formJson;

    /**
     * 页面的url地址;未填的时候由系统自动生成
     */
    @Schema(name = "slug", title = "页面的url地址;未填的时候;系统自动生成", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String slug;

    /**
     * 表单的LOGO
     */
    @Schema(name = "logo", title = "logo", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String logo;

    /**
     * 页面类型
     */
    @Schema(name = "pageType", title = "页面类型", requiredMode = Schema.RequiredMode.REQUIRED)
    private PageType pageType;

    /**
     * 业务类型
     */
    @Schema(name = "businessType", title = "业务类型", requiredMode = Schema.RequiredMode.REQUIRED)
    private PageBusinessType businessType;

    /**
     * 表名
     */
    @Schema(name = "tableName", title = "数据库-表名", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String tableName;

    /**
     * 是否启用BPM流程
     */
    @Schema(name = "enableBPMFlow", title = "是否启用流程", requiredMode = Schema.RequiredMode.NOT_REQUIRED, defaultValue = "false")
    private boolean enableBPMFlow;

    /**
     * 是否启用匿名访问
     */
    @Schema(name = "enableAnonymousAccess", title = "是否启用匿名访问", requiredMode = Schema.RequiredMode.NOT_REQUIRED, defaultValue = "false")
    private boolean enableAnonymousAccess;

    /**
     * Kept as raw JSON text holding the form's extension, filter and list-display settings; this
     * class neither parses nor checks it, so any string passes through.
     */
    @Schema(name = "settingJson", title = "表单扩展设置, 过滤设置, 列表展示设置", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String settingJson;

    /**
     * Optional start time that stays null when the client does not send it.
     */
    @Schema(name = "beginTime", title = "开始时间", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Timestamp beginTime;

    /**
     * Optional end time that pairs with beginTime; this class imposes no ordering between the two
     * values.
     */
    @Schema(name = "endTime", title = "结束时间", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Timestamp endTime;

}
